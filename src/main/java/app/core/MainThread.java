package app.core;

public class MainThread {
}
