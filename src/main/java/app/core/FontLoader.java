package app.core;

public class FontLoader {
}
