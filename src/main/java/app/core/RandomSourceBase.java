/*
 * A RandomSource base that passes 0 to its superclass and leaves getRandom to subclasses.
 */
package app.core;

import java.util.Random;

public abstract class RandomSourceBase extends RandomSource {

    public abstract Random getRandom();

    public RandomSourceBase() {
        super(0);
    }
}
