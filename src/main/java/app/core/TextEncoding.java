package app.core;

public enum TextEncoding {
}
