package app.core;

/** A map kept in arrays with room for capacity entries before it grows. */
public class ArrayBackedMap extends SimpleMap {
    public ArrayBackedMap(int capacity) {
        super(capacity);
    }
}
