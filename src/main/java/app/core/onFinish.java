package app.core;

/**
 * Kind 3: the end of a camera move of the Google map; the next waiting move, if any, starts then.
 */
public final class onFinish {
    public final int kind;
    public final Object target;

    public onFinish(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onFinish() {
        MapViewDelegate delegate = (MapViewDelegate) target;
        delegate.cameraBusy = false;
        CameraUpdate next = (CameraUpdate) delegate.pendingUpdates.poll();
        if (next != null) {
            delegate.applyCameraUpdate(next);
        }
    }

    public void onCancel() {
        onFinish();
    }
}
