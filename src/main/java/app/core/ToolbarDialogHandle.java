package app.core;

public class ToolbarDialogHandle {
}
