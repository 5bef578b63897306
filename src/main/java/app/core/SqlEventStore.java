package app.core;

public class SqlEventStore {
}
