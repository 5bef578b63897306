package app.core;

public class TransportEvent {
}
