package app.core;

import kotlin.Unit;

/** The single value of a call that returns nothing, as Kotlin code expects it. */
public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private VoidResult() {
    }
}
