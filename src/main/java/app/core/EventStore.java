package app.core;

public class EventStore {
}
