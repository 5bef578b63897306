/*
 * Three bridge modes, each carrying a lowercase string that toString returns instead of the
 * constant name, so HTML prints as "html".
 */
package app.core;

public enum BridgeMode {
    HTML("html"), NATIVE("native"), JAVASCRIPT("javascript");

    public final String value;

    BridgeMode(String v) {
        value = v;
    }

    @Override
    public final String toString() {
        return value;
    }

}
