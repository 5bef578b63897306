package app.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The key-value data work reports as progress or output.
 */
public final class Progress {
    public static final Progress EMPTY = new Progress(new HashMap());

    public final Map values;

    public Progress(Map values) {
        this.values = Collections.unmodifiableMap(new HashMap(values));
    }
}
