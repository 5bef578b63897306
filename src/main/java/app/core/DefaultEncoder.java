package app.core;

public class DefaultEncoder {
}
