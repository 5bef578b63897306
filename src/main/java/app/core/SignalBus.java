package app.core;

public class SignalBus {
}
