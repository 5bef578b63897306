package app.core;

public class ConfigMessageBuilder {
}
