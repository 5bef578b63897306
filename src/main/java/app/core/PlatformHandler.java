package app.core;

public class PlatformHandler {
}
