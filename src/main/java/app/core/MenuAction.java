package app.core;

public class MenuAction {
}
