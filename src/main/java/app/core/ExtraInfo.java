package app.core;

/** Extra information handed along with a set of items, read by whoever builds or shows them. */
public final class ExtraInfo {
}
