package app.core;

public class ControlBinder {
}
