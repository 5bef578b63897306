package app.core;

public class NavigationMenu {
}
