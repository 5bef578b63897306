package app.core;

public class EncodingException {
}
