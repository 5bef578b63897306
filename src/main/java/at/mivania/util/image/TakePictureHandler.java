package at.mivania.util.image;

import smp.LifecycleCallbacks;
import smp.LifecycleHost;

public final class TakePictureHandler implements LifecycleCallbacks {


    /**
     * Runs once, when the owning lifecycle host is created.
     */
    @Override
    public void onCreate(final LifecycleHost owner) {
        throw null;
    }



}
