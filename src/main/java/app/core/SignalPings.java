package app.core;

public class SignalPings {
}
