package app.core;

public class WorkSpec {
}
