package app.core;

public class AudioManagerTask {
}
