/*
 * Binder interface whose DESCRIPTOR swaps each '$' in the literal for '.' to form a dotted name.
 */
package app.core;

import android.os.IInterface;

public interface CustomTabsCallbackInterface extends IInterface {
    public static final String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$', '.');
}
