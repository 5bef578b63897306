package app.core;

public class EncoderConfig {
}
