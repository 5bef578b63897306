package app.core;

import android.content.Intent;

/** The result a started screen hands back: its result code in kind, and its data. */
public final class ActivityEvent {
    public final int kind;
    public final Intent data;

    public ActivityEvent(int kind, Intent data) {
        this.kind = kind;
        this.data = data;
    }
}
