/*
 * Pairs a group name with its list of items. The list is stored as given and is not copied.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class OptionGroup {
    public static final int ZERO = 0;
    public final String name;
    public final List items;

    static {
        Collections.unmodifiableList(new ArrayList<>());
    }

    public OptionGroup(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
