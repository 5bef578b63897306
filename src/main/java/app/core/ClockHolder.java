package app.core;

public class ClockHolder {
}
