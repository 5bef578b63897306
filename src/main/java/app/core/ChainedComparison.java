/*
 * Abstract step of a fluent comparison chain: each compare method takes the next pair of values
 * and returns a ChainedComparison to continue from, and result() yields the final int. The shared
 * constants are one ActiveComparison for equality and FinishedComparison instances holding -1 and
 * 1.
 */
package app.core;

import java.util.Comparator;

public abstract class ChainedComparison {
    public static final ChainedComparison EQUAL_RESULT = new ActiveComparison();
    public static final ChainedComparison LESS_RESULT = new FinishedComparison(-1);
    public static final ChainedComparison GREATER_RESULT = new FinishedComparison(1);

    public abstract ChainedComparison compare(Object left, Object right, Comparator comparator);

    public abstract ChainedComparison compareInts(int left, int right);

    public abstract ChainedComparison compareFalseFirst(boolean left, boolean right);

    public abstract ChainedComparison compareTrueFirst(boolean left, boolean right);

    public abstract int result();
}
