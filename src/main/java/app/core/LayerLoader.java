package app.core;

import java.util.concurrent.Callable;

/**
 * Loads the map image a globe is drawn from, when it is not given directly.
 */
public interface LayerLoader extends Callable {
}
