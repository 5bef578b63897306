package app.core;

public class CodecLookup {
}
