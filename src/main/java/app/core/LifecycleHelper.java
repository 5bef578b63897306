package app.core;

public class LifecycleHelper {
}
