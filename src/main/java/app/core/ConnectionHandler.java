package app.core;

public class ConnectionHandler {
}
