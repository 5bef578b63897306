package app.core;

public interface SeekMap {
}
