package app.core;

public class ActionDispatcher {
}
