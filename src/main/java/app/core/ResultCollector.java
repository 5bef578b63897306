package app.core;

public class ResultCollector {
}
