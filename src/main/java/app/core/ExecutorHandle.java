package app.core;

public class ExecutorHandle {
}
