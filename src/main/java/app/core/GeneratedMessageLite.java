package app.core;

public class GeneratedMessageLite {
}
