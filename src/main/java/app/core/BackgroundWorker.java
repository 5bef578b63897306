package app.core;

public class BackgroundWorker {
}
