package app.core;

public class ToolbarHost {
}
