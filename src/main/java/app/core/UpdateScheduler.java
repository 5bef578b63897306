package app.core;

public class UpdateScheduler {
}
