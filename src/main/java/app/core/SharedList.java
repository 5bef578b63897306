package app.core;

import java.util.List;

/** A list that is handed around without being copied; it is not changed. */
public interface SharedList extends List {
}
