/*
 * Holds one shared EntryTypes constant built from the STRING and INT64 field kinds.
 */
package app.core;

public abstract class FieldConstants {
    public static final EntryTypes KEY_TYPES = new EntryTypes(FieldKind.STRING, FieldKind.INT64);
}
