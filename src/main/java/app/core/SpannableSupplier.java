package app.core;

/** Supplies styled text. */
public interface SpannableSupplier {
    Object getSpannable();
}
