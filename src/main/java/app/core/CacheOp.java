package app.core;

public enum CacheOp {
}
