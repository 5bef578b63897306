package app.core;

public class DeferredUpdate {
}
