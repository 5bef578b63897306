package app.core;

public class FontLoadCallback {
}
