package app.core;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Hands the result of a started screen on. Kind 4 passes it to an event listener as an
 * ActivityEvent (result code and data).
 */
public final class LauncherCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;
    public final Object host;

    public LauncherCallback(int kind, Object target, Object host) {
        this.kind = kind;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 4:
            default: {
                ActivityEvent event;
                if (result instanceof ActivityResult) {
                    ActivityResult activityResult = (ActivityResult) result;
                    event = new ActivityEvent(activityResult.getResultCode(), activityResult.getData());
                } else {
                    event = (ActivityEvent) result;
                }
                ((TaskDispatcher) this.target).onEvent(event);
                return;
            }
        }
    }
}
