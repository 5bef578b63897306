/*
 * Sends one named surface event to a SurfaceEventSink, each with an empty argument array. Event 0
 * emits "surfaceCreated" and 1 emits "surfaceDestroyed". Any other value emits
 * "firstFrameRendered".
 */
package app.core;

public final class SurfaceEventRunnable implements Runnable
{
    public final int event;
    public final SurfaceEventSink listener;
    
    public SurfaceEventRunnable(final SurfaceEventSink listener, final int event) {
        this.event = event;
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        switch (this.event) {
            default: {
                this.listener.emit("firstFrameRendered", new String[0]);
                break;
            }
            case 1: {
                this.listener.emit("surfaceDestroyed", new String[0]);
                break;
            }
            case 0: {
                this.listener.emit("surfaceCreated", new String[0]);
                break;
            }
        }
    }
}
