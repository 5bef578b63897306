package app.core;

public class ExecutorWrapper {
}
