package app.core;

public class MessageParser {
}
