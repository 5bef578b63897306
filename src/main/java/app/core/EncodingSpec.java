package app.core;

public class EncodingSpec {
}
