package app.core;

public class SchedulerWrapper {
}
