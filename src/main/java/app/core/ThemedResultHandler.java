package app.core;

public class ThemedResultHandler {
}
