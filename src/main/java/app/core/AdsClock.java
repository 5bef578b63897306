package app.core;

public class AdsClock {
}
