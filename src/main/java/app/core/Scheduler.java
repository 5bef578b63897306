package app.core;

public class Scheduler {
}
