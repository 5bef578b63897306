/*
 * Base for a connection owner tied to a set of scopes. The constructor hands ConnectionOwner the
 * context, the looper, a key from ClientKeys.forContext, default options, the two wrapped
 * callbacks and the account name from the settings, then keeps the settings' scope set. Those
 * scopes count as required only when requiresSignIn() is true, and getAccount always returns null.
 */
package app.core;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class ScopedClient extends ConnectionOwner implements ScopeAware {

    public final Set scopes;

    public ScopedClient(Context context, Looper l, int clientSettings, RequestParams settings, ConnectedCallbacks callbacks, FailedCallbacks onConnectionFailedListener) {
        // Both callbacks pass through BodyNames.checkNotNull before each is wrapped in its
        // factory.
        super(context, l, ClientKeys.forContext(context), ApiOptions.defaults, clientSettings, new Factory(8, BodyNames.checkNotNull(callbacks)), new CallbackFactory(9, BodyNames.checkNotNull(onConnectionFailedListener)), (String)settings.accountName);

        final Set<Scope> requiredScopes = (Set)settings.scopes;

        for (Scope scope : requiredScopes) {
            if (!requiredScopes.contains(scope)) throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
        }

        // Stores the same set object that the settings hold, not a copy.
        scopes = requiredScopes;

    }

    @Override
    public final Set getRequiredScopes() {
        // Collections.emptySet() is immutable, so callers must not add to the result when sign-in
        // is not required.
        return requiresSignIn() ? scopes : Collections.emptySet();
    }

    @Override
    public final Account getAccount() {
        return null;
    }

    @Override
    public final Set getScopes() {
        return scopes;
    }

}
