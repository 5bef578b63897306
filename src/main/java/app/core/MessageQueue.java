package app.core;

public class MessageQueue {
}
