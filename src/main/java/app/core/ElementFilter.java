package app.core;

/** Tells which elements to keep. */
public interface ElementFilter {
    boolean accepts(Object element);
}
