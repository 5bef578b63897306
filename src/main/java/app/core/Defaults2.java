/*
 * Defines a zero-valued mode constant, set in the class initializer along with two Locale
 * constructions.
 */
package app.core;

import java.util.Locale;

public abstract class Defaults2
{
    public static final int ZERO_MODE;

    static
    {
        ZERO_MODE = 0;
        new Locale("", "");
        new Locale("", "");
    }
}
