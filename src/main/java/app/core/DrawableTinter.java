package app.core;

public class DrawableTinter {
}
