package app.core;

/**
 * Marks that no entry was found.
 */
public final class EntryNotFound {
    public static final EntryNotFound INSTANCE = new EntryNotFound();

    private EntryNotFound() {
    }
}
