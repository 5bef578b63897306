/*
 * Gives no-op attach, detach and pause callbacks and a name-collection step that reads the owner's
 * diagnostics; only collectNames has logic.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public final class ConfigNameCollector implements LifecycleCallbacks, NameSource {
    public final LoaderFactory owner;

    public ConfigNameCollector(LoaderFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttach(Context context) {
    }

    @Override
    public final void onDetach(Context context) {
    }

    @Override
    public final void onPause(Context context) {
    }

    @Override
    public final void collectNames() {
        DiagnosticsInfo tDiagnostics = this.owner.diagnostics;
        // Runs only when the owner has diagnostics and its utc flag is set; the target is cast to
        // String, and an empty target is not added.
        if (tDiagnostics != null && tDiagnostics.utc) {
            ArrayList concatPlanNames = new ArrayList();
            String errorName = (String) tDiagnostics.target;
            if (!errorName.isEmpty()) {
                concatPlanNames.add(errorName);
            }
        }
    }
}
