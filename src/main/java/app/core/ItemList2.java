/*
 * Mutable holder exposing one public raw ArrayList for callers to fill.
 */
package app.core;

import java.util.ArrayList;

public final class ItemList2 {
    public final ArrayList items = new ArrayList();
}
