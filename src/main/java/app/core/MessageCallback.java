package app.core;

public class MessageCallback {
}
