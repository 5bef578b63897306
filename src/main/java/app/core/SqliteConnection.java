package app.core;

public class SqliteConnection {
}
