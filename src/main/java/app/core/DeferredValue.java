package app.core;

public class DeferredValue {
}
