package app.core;

public class WindowInsetsHandler {
}
