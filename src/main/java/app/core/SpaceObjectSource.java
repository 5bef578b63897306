package app.core;

/** A space object source. */
public interface SpaceObjectSource extends LifecycleOwner {
    GenericWrapper getTrajectory();
}
