package app.core;

public class SignalConfig {
}
