package app.core;

public interface CuesConsumer {
}
