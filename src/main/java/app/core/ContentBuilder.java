package app.core;

public class ContentBuilder {
}
