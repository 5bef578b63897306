package app.core;

public class Locator {
}
