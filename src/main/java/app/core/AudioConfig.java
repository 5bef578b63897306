package app.core;

public class AudioConfig {
}
