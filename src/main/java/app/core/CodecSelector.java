package app.core;

public class CodecSelector {
}
