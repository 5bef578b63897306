package app.core;

public class EventScheduler {
}
