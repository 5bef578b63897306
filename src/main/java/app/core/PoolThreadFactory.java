package app.core;

public class PoolThreadFactory {
}
