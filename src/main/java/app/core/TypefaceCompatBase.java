package app.core;

public class TypefaceCompatBase {
}
