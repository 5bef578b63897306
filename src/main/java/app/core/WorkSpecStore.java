package app.core;

public class WorkSpecStore {
}
