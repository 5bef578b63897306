package app.core;

public class CachedValue {
}
