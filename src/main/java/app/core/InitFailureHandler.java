package app.core;

public class InitFailureHandler {
}
