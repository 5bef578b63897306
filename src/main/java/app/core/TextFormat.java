package app.core;

public class TextFormat {
}
