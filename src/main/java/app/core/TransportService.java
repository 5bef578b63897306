package app.core;

public class TransportService {
}
