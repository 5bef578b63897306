package app.core;

public class ModeHandler {
}
