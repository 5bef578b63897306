package app.core;

public class SelectorFactory {
}
