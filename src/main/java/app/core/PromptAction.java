package app.core;

/**
 * Asks for a file with the picker settings; the answer goes to action. Kind 5 asks for any file.
 */
public final class PromptAction implements Runnable {
    public final PickerSettings settings;
    public final String prompt;
    public final Object action;
    public final int kind;
    public HostActivity activity;

    public PromptAction(PickerSettings settings, String prompt, Object action, int kind) {
        this.settings = settings;
        this.prompt = prompt;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogUtils.showErrorDialog(this.activity, this.prompt);
    }
}
