/*
 * Keeps one ModelStore alive across configuration changes by returning it as the non-configuration
 * instance, and clears it only when the activity ends for good. getModelStore creates the store
 * lazily, so onCreate must restore a retained store before anything asks for one. The setup
 * aliases all lead to completeSetup. The creation extras carry the application and any extras of
 * the launching intent.
 */
package app.core;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

/**
 * Activity base that keeps the screen's view models across configuration changes and hands out
 * what the view model providers and dialogs need.
 */
public abstract class HostActivity extends LifecycleActivity {

    private ModelStore modelStore;

    public HostActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate so that code which calls getModelStore during
        // super.onCreate finds the retained store rather than making a new empty one.
        final Object retained = getLastCustomNonConfigurationInstance();
        if (retained instanceof ModelStore) modelStore = (ModelStore) retained;
        super.onCreate(savedInstanceState);
    }

    @Override
    @SuppressWarnings("deprecation")
    public Object onRetainCustomNonConfigurationInstance() {
        // This is null when no store was ever requested; the next instance then restores nothing,
        // and getModelStore makes a fresh store later.
        return modelStore;
    }

    @Override
    public void onDestroy() {
        // During a rotation the store passes to the next instance, so it is cleared only when the
        // activity is not changing configurations.
        if (modelStore != null && !isChangingConfigurations()) modelStore.clear();
        super.onDestroy();
    }

    public final ModelStore getModelStore() {
        if (modelStore == null) modelStore = new ModelStore();
        return modelStore;
    }

    /** The screen's action bar, or null when it has none. */
    public final SupportActionBar getSupportBar() {
        final androidx.appcompat.app.ActionBar bar = getSupportActionBar();
        // Each call builds a new wrapper around the library's bar; callers get no shared instance.
        return bar == null ? null : new SupportActionBar(bar);
    }

    public final ModelStore getViewStore() {
        return getModelStore();
    }

    public final CreationExtras getCreationExtras() {
        final CreationExtras extras = new CreationExtras();
        extras.set(CreationExtras.APPLICATION_KEY, getApplication());
        // Default arguments are added only when the intent has extras; otherwise the extras hold
        // just the application.
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.set(CreationExtras.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }

    public final CreationExtras getModelExtras() {
        return getCreationExtras();
    }

    public final ViewFactory getViewFactory() {
        return new ViewFactory() {
        };
    }

    public final FactoryProvider getModelFactory() {
        final ViewFactory factory = getViewFactory();
        // Each call builds a new ViewFactory and exposes its create method as the provider.
        return factory::create;
    }

    /** Run once the content view is set. */
    public void completeSetup() {
        invalidateOptionsMenu();
        reportFullyDrawn();
    }

    public final void finishSetup() {
        completeSetup();
    }

    public final void afterContentSet() {
        completeSetup();
    }

    public final void onSetupComplete() {
        completeSetup();
    }

    public final void onContentReady() {
        completeSetup();
    }

    public final void afterCreate() {
        completeSetup();
    }

    public final void setupToolbar() {
        completeSetup();
    }

    /** Hides the status bar; used by the screens in landscape. */
    public final void enableFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final FragmentManager fragmentManager() {
        return getSupportFragmentManager();
    }

    public final FragmentManager getFragments() {
        return getSupportFragmentManager();
    }
}
