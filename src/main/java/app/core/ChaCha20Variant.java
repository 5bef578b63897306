package app.core;

public class ChaCha20Variant {
}
