package app.core;

public class TypefaceLoader {
}
