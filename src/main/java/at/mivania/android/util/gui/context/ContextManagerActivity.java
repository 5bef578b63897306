/*
 * Stores the application context in the shared ContextHolder on the first creation. It then
 * reports each pause and resume of this activity to that holder.
 */
package at.mivania.android.util.gui.context;

import android.app.Activity;
import android.os.Bundle;

import app.core.ContextHolder;

public class ContextManagerActivity extends Activity {
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The context is set only while the holder is empty, so the first stored context is kept;
        // the application context outlives this activity.
        if (ContextHolder.getInstance().getContext() == null) {
            ContextHolder.getInstance().setContext(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This is reported after super.onPause completes; resume is reported the same way.
        ContextHolder.getInstance().activityPaused(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContextHolder.getInstance().activityResumed(this);
    }
}
