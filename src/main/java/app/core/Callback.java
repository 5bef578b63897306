package app.core;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the answer of a request started for a result. Kind 1 takes the answer to the
 * notification permission request, which needs no further step: downloads run either way.
 */
public final class Callback implements ActivityResultCallback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 1:
            default:
                return;
        }
    }
}
