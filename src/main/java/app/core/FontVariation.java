package app.core;

public class FontVariation {
}
