package app.core;

public interface MessageSender {
}
