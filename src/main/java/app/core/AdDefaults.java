package app.core;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ad entries every screen starts with; none.
 */
public final class AdDefaults {
    public static final Set entries = Collections.synchronizedSet(new LinkedHashSet());
}
