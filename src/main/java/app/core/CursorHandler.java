package app.core;

public class CursorHandler {
}
