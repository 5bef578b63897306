package app.core;

/** Told when a physics animation comes to rest. */
public interface AnimationEndListener {
}
