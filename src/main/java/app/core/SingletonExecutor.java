package app.core;

public class SingletonExecutor {
}
