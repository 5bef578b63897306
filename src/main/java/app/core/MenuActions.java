package app.core;

public class MenuActions {
}
