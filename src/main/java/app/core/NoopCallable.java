package app.core;

public class NoopCallable {
}
