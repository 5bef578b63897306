package app.core;

public class WorkStatus {
}
