package app.core;

public class MessageBus {
}
