package app.core;

public class WorkRecord {
}
