/*
 * Callback that receives each MapEvent through its single onEvent method.
 */
package app.core;

public interface MapEventListener {

    void onEvent(MapEvent event);
}
