package app.core;

public class MenuWrapper {
}
