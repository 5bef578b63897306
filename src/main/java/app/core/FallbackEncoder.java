package app.core;

public class FallbackEncoder {
}
