package app.core;

public class CacheException {
}
