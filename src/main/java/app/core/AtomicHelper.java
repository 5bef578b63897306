package app.core;

public class AtomicHelper {
}
