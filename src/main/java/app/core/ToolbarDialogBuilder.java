package app.core;

public class ToolbarDialogBuilder {
}
