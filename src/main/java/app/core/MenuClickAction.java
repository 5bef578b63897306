package app.core;

public class MenuClickAction {
}
