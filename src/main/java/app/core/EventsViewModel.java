package app.core;

public class EventsViewModel {
}
