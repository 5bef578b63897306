package app.core;

public class ConfirmAction {
}
