/*
 * Makes a spec's generational id from its id and its current generation.
 */
package app.core;

import androidx.work.impl.model.WorkSpec;

public final class WorkSpecIds {
    public static WorkGenerationalId idOf(WorkSpec spec) {
        return new WorkGenerationalId(spec.id, spec.getGeneration());
    }
}
