package app.core;

public class WorkRunnerBuilder {
}
