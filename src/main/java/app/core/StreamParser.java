package app.core;

public interface StreamParser {
}
