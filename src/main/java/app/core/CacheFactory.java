package app.core;

public class CacheFactory {
}
