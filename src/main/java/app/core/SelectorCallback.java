package app.core;

public class SelectorCallback {
}
