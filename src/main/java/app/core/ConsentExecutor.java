package app.core;

public class ConsentExecutor {
}
