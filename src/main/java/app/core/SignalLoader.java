package app.core;

public class SignalLoader {
}
