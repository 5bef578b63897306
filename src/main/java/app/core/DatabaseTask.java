package app.core;

public class DatabaseTask {
}
