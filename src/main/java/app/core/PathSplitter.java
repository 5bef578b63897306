/*
 * Holds mutable splitting state (segments, a count and a current index) next to two shared
 * BaseTask instances built from ':' and '*' matchers.
 */
package app.core;

import java.util.ArrayList;

public final class PathSplitter {
    public static final BaseTask colonSplitter = BaseTask.of(new CharEqualsMatcher(':'));
    public static final BaseTask starSplitter = BaseTask.of(new CharEqualsMatcher('*'));
    public int count;
    public final ArrayList segments = new ArrayList<>();
    public int index = 0;
}
