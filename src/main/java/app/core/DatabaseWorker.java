package app.core;

public class DatabaseWorker {
}
