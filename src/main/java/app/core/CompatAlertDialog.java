package app.core;

public class CompatAlertDialog {
}
