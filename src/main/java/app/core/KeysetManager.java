package app.core;

public class KeysetManager {
}
