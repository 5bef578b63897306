package app.core;

import androidx.lifecycle.LifecycleOwner;

/** A space object source. */
public interface SpaceObjectSource extends LifecycleOwner {
    GenericWrapper getTrajectory();
}
