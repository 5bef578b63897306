package app.core;

public class WorkSchedulerHolder {
}
