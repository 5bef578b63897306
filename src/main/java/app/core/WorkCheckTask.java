package app.core;

public class WorkCheckTask {
}
