package app.core;

public class IconCache {
}
