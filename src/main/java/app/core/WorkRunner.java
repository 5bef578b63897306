package app.core;

public class WorkRunner {
}
