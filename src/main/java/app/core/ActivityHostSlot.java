package app.core;

/** Told when an output buffer becomes free again. */
public interface ActivityHostSlot {
}
