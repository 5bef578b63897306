package app.core;

import android.content.Context;

import at.mivania.android.planets.PlanetsApp;

import java.util.TreeSet;

/**
 * Loads the list of coming planetary conjunctions in the background (TaskRunnable3 kind 10) and
 * publishes the entries, a TreeSet of ConjunctionEntry in order of time, to results.
 */
public final class ConjunctionTask {

    public final ObservableData results = new ObservableData();

    public ConjunctionTask() {
    }

    /** Starts the search unless results are already there. */
    public final void load(Context context) {
        if (results.getValue() == null) {
            PlanetsApp.getInstance().getExecutor().submit(new TaskRunnable3(10, this, context.getApplicationContext()));
        }
    }

    public final void setResults(TreeSet entries) {
        results.postValue(entries);
    }

    public final ObservableData getResults() {
        return results;
    }
}
