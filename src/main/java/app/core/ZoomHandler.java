package app.core;

public class ZoomHandler {
}
