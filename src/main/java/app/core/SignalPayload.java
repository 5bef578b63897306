package app.core;

public class SignalPayload {
}
