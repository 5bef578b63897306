/*
 * Forwards a share-identity flag to ActivityOptions.setShareIdentityEnabled on the given options
 * object.
 */
package app.core;

import android.app.ActivityOptions;

public abstract class ActivityOptionsHelper {

    public static void setShareIdentity(ActivityOptions activityOptions, boolean shareIdentity) {
        activityOptions.setShareIdentityEnabled(shareIdentity);
    }
}
