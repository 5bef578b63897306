package app.core;

public class CacheStep {
}
