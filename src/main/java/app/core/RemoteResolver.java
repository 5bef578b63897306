/*
 * Declares two Context-based lookups, each turning a name into an int identifier.
 */
package app.core;

import android.content.Context;

public interface RemoteResolver {
   int resolveIdentifier(Context view, String classOrPackage);

   int resolveRemoteId(Context context, String idName, boolean flag);
}
