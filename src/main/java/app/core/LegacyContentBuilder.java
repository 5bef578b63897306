package app.core;

public class LegacyContentBuilder {
}
