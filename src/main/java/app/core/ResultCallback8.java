/*
 * Callback with one method that is handed a RouteGraph result.
 */
package app.core;

public interface ResultCallback8 
{
    void onResult(RouteGraph graph);
}
