package app.core;

public class PeriodicRequest {
}
