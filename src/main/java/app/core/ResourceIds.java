/*
 * Holds a fixed array of integer attribute resource identifiers, filled once when the class is
 * initialised; the array is shared and public, so any caller can change its elements.
 */
package app.core;

public abstract class ResourceIds {
    public static final int[] attrIds;

    static {
        attrIds =
            new int[] {
                2130903100, 2130903124, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214,
                2130903215, 2130903216, 2130903794, 2130903795, 2130903796, 2130903797, 2130903893,
                2130903899, 2130903900, 2130903901, 2130904502, 2130904503, 2130904504, 2130904505,
                2130904506, 2130904507, 2130904508, 2130904509, 2130904516, 2130904554
            };
    }
}
