package app.core;

public class ValueParser {
}
