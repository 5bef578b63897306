package app.core;

public class ActivityRunner {
}
