package app.core;

import com.google.android.gms.common.api.Status;

/** A result that carries only a status. */
public final class StatusResult {
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    public final Status getStatus() {
        return this.status;
    }
}
