package app.core;

public class CodecEntry {
}
