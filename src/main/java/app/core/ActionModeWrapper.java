package app.core;

public class ActionModeWrapper {
}
