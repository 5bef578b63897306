package app.core;

import androidx.collection.SimpleArrayMap;

/** The wrapped menus of an action mode, keyed by the framework menu they wrap. */
public final class WrapperMap extends SimpleArrayMap {
}
