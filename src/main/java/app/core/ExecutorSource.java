package app.core;

public class ExecutorSource {
}
