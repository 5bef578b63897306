package app.core;

public class CoroutineJob {
}
