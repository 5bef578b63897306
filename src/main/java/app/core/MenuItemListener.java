package app.core;

public class MenuItemListener {
}
