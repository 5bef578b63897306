package app.core;

public class ClientBinder {
}
