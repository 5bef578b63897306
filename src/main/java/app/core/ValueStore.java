package app.core;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept by key.
 */
public final class ValueStore extends ConcurrentHashMap<Object, Object> {
}
