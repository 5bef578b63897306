package app.core;

public class TransportBackend {
}
