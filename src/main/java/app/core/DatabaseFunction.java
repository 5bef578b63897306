package app.core;

/**
 * Work done on an open database; input is the SQLiteDatabase.
 */
public interface DatabaseFunction {
    Object apply(Object input);
}
