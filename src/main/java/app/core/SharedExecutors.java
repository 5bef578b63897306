package app.core;

public class SharedExecutors {
}
