package app.core;

/** Told when a transition effect has ended. */
public interface EffectController {
    void onEffectEnded(Object effect);
}
