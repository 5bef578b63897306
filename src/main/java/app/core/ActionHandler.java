package app.core;

public class ActionHandler {
}
