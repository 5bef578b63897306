package app.core;

public class WorkConstraints {
}
