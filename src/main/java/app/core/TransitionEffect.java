package app.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * A view transition of a fragment container. When it ends, the held-back view is released from
 * the container and the operation's controller is told (TaskRunnable4 kind 4).
 */
public final class TransitionEffect {

    /** The container change the effect belongs to. */
    public static final class Operation {
        public final EffectController controller;
        public final View view;

        public Operation(EffectController controller, View view) {
            this.controller = controller;
            this.view = view;
        }
    }

    public final Operation operation;

    public TransitionEffect(Operation operation) {
        this.operation = operation;
    }

    public TransitionEffect(EffectController controller, View view) {
        this(new Operation(controller, view));
    }

    /** The action to run when the animation of prevFirstView in container ends. */
    public final Runnable onEnd(ViewGroup container, View prevFirstView) {
        return new TaskRunnable4(container, prevFirstView, this, 4);
    }
}
