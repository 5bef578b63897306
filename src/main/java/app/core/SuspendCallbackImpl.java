/*
 * Holds a step label, the last result and an owner for one call of function. m stores the incoming
 * value, sets the top bit of label while keeping its lower bits, and calls function.a with this
 * object as the second argument.
 */
package app.core;

public final class SuspendCallbackImpl extends vs {

    public int label;

    public Object result;

    public final ur function;

    public CoroutineOwner owner;


    public SuspendCallbackImpl(ur function, ts completion) {
        super(completion);
        this.function = function;
    }

    @Override
    public final Object m(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return function.a(null, this);
    }
}
