package app.core;

public class MenuHelper {
}
