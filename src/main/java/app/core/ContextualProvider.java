/*
 * Supplies a list of entries and builds an object from a Context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ContextualProvider {
	List getEntries();

	Object create(Context context);
}
