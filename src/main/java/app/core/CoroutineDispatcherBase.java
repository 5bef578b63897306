package app.core;

public class CoroutineDispatcherBase {
}
