package app.core;

public class PeriodicityInfo {
}
