package app.core;

public class ParserError {
}
