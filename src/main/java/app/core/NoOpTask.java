/*
 * BaseTask whose onIdle hook does nothing, leaving all other behaviour to BaseTask.
 */
package app.core;

public final class NoOpTask extends BaseTask {

    public NoOpTask(int i, Object obj) {
        super(i, obj);
    }

    @Override
    public final void onIdle() {
    }
}
