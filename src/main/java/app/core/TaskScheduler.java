package app.core;

public interface TaskScheduler {
}
