package app.core;

import android.content.Intent;

/** What a finished request hands back: its data. */
public final class ResultPayload {
    public final Intent data;

    public ResultPayload(Intent data) {
        this.data = data;
    }
}
