package app.core;

public class DrawableCompat {
}
