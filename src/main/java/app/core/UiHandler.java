package app.core;

public class UiHandler {
}
