/*
 * Runs a text lookup against the wrapped database by passing a WorkSpecIdQuery to
 * Coordinates.runQuery, after checking that the text is not null.
 */
package app.core;

import java.util.List;

public final class LookupRepository {

	public final LookupDatabase database;
	public final LookupHelper helper;

	public LookupRepository(final LookupDatabase database) {
		this.database = database;
		this.helper = new LookupHelper(0);
	}

	public final List query(final String text) {
		ArgChecks.checkNotNull("", text);
		return (List) Coordinates.runQuery(database, true, false, new WorkSpecIdQuery(text, 1));
	}

}
