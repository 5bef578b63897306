package app.core;

public class AdSignalsSource {
}
