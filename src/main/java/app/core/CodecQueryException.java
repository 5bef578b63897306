package app.core;

public class CodecQueryException {
}
