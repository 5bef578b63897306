package app.core;

public class CollectionCompat {
}
