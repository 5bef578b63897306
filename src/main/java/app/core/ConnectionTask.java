package app.core;

import android.os.Bundle;

public final class ConnectionTask extends ConnectionBase {
    public final ConnectionOwner owner;

    public ConnectionTask(ConnectionOwner connectionOwner, int i, Bundle bundle) {
        super(connectionOwner, i, bundle);
        this.owner = connectionOwner;
    }

    @Override
    public final boolean onStart() {
        this.owner.callbacks.onStatus(StatusCode.SUCCESS);
        return true;
    }

    @Override
    public final void onResult(StatusCode status) {
        ConnectionOwner advertiseManager = this.owner;
        advertiseManager.callbacks.onStatus(status);
        advertiseManager.lastStatusCode = status.code;
        advertiseManager.lastStatusTime = System.currentTimeMillis();
    }
}
