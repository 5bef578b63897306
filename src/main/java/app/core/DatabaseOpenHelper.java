package app.core;

public class DatabaseOpenHelper {
}
