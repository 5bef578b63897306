/*
 * Gathers the context, configuration, controller, repository, database, spec and tags a WorkRunner
 * is made from. The runner copies the spec and tags out of it.
 */
package app.core;

import android.content.Context;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.List;

/**
 * What a work runner is made with.
 */
public final class WorkRunnerBuilder {
    public final Context context;
    public final Configuration2 configuration;
    public final AppController appController;
    public final WorkRepository repository;
    public final WorkDatabase database;
    public final WorkSpec workSpec;
    public final List tags;
    /**
     * runtimeExtras is the only field that can be set after construction.
     */
    public Object runtimeExtras;

    public WorkRunnerBuilder(Context context, Configuration2 configuration, AppController appController,
            WorkRepository repository, WorkDatabase database, WorkSpec workSpec, List tags) {
        // Only the application context is kept, so an activity passed in is not held past its
        // lifetime.
        this.context = context.getApplicationContext();
        this.configuration = configuration;
        this.appController = appController;
        this.repository = repository;
        this.database = database;
        this.workSpec = workSpec;
        this.tags = tags;
    }
}
