package app.core;

public class WorkerLaunchBlock {
}
