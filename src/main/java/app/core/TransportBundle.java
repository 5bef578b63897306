package app.core;

public class TransportBundle {
}
