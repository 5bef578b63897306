package app.core;

public interface MediaSource {
}
