package app.core;

public class ContextBinding {
}
