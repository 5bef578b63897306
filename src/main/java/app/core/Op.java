package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * One operation of a back-stack record: the command, its fragment, whether it came from a
 * transaction of its own, its four animations and the lifecycle states before and after.
 */
public final class Op {
    public int cmd;
    public FragmentReference fragment;
    public boolean flag;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;
    public Lifecycle.State oldState;
    public Lifecycle.State newState;

    public Op(int cmd, FragmentReference fragment) {
        this.cmd = cmd;
        this.fragment = fragment;
        this.oldState = Lifecycle.State.RESUMED;
        this.newState = Lifecycle.State.RESUMED;
    }
}
