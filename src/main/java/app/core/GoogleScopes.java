/*
 * Holds one shared ClientKey built with 0, and builds profile and email Scope objects when the
 * class loads.
 */
package app.core;

import com.google.android.gms.common.api.Scope;

public abstract class GoogleScopes {
    public static final ClientKey DEFAULT_CLIENT = new ClientKey(0);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
