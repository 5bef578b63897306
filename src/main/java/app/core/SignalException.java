package app.core;

public class SignalException {
}
