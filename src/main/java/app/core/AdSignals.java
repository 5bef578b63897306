package app.core;

public class AdSignals {
}
