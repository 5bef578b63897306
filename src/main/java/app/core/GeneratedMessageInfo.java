package app.core;

public class GeneratedMessageInfo {
}
