package app.core;

public class SignalCollector {
}
