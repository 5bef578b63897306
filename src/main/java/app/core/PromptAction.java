package app.core;

public class PromptAction {
}
