package app.core;

public class WorkLog {
}
