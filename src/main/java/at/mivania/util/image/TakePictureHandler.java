/*
 * A lifecycle callback that implements only the host's creation hook.
 */
package at.mivania.util.image;

import app.core.LifecycleCallbacks;
import app.core.LifecycleHost;

public final class TakePictureHandler implements LifecycleCallbacks {


    @Override
    public void onCreate(final LifecycleHost owner) {
        throw null;
    }



}
