package app.core;

public class LruCacheHolder {
}
