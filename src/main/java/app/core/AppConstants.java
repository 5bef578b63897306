/*
 * The static initializer sets initialValue to 0 and calls x32.b.f() once when the class loads.
 */
package app.core;

public abstract class AppConstants {

    static {
        initialValue = 0;
        x32.b.f();
    }

    public static final int initialValue;

}
