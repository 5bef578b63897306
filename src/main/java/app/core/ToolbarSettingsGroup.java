package app.core;

public class ToolbarSettingsGroup {
}
