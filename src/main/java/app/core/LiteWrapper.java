/*
 * Concrete LiteBase that only hands the wrapped LiteMessage to its superclass.
 */
package app.core;

public final class LiteWrapper extends LiteBase {

    public LiteWrapper(LiteMessage lite) {
        super(lite);
    }
}
