package app.core;

public class AdContext {
}
