/*
 * Holds a key with the two values seen for it and turns them into an IllegalArgumentException that
 * reports the duplicate key.
 */
package app.core;

public final class KeyValueTriple {
    public final Object key;
    public final Object oldValue;
    public final Object newValue;

    public KeyValueTriple(Object obj, Object obj2, Object obj3) {
        key = obj;
        oldValue = obj2;
        newValue = obj3;
    }

    public final IllegalArgumentException duplicateKeyException() {
        Object obj = key;
        String valueOf = String.valueOf(obj);
        String valueOf2 = String.valueOf(oldValue);
        String valueOf3 = String.valueOf(obj);
        String valueOf4 = String.valueOf(newValue);
        // The capacity is only a sizing hint: 33 covers the 32-character prefix plus one "=", 5
        // covers " and ", and 1 covers the second "=". For key k with values 1 and 2, the parts
        // read "Multiple entries with same key: k=1 and k=2".
        StringBuilder builder = new StringBuilder(valueOf.length() + 33 + valueOf2.length() + 5 + valueOf3.length() + 1 + valueOf4.length());
        DefaultValues.appendParts(builder, "Multiple entries with same key: ", valueOf, "=", valueOf2);
        return new IllegalArgumentException(DefaultValues.appendParts(builder, " and ", valueOf3, "=", valueOf4));
    }
}
