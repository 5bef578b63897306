package app.core;

public class MetricsBuilder {
}
