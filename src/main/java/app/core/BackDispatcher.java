package app.core;

public class BackDispatcher {
}
