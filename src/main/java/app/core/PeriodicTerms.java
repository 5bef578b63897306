package app.core;

public class PeriodicTerms {
}
