package app.core;

public class PeriodicRequestBuilder {
}
