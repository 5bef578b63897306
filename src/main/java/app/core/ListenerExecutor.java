package app.core;

public class ListenerExecutor {
}
