package app.core;

import java.util.concurrent.Callable;

/**
 * An entry of a navigation drawer: its label and what it does.
 */
public final class MenuCommand {
    public final CharSequence label;
    public final Callable action;

    public MenuCommand(CharSequence label, Callable action) {
        this.label = label;
        this.action = action;
    }
}
