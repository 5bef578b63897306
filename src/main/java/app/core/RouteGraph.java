package app.core;

import java.util.concurrent.Executor;

/** Where posted work is routed: its executor runs the tasks handed to it. */
public class RouteGraph {
    public final Executor executor;

    public RouteGraph(Executor executor) {
        this.executor = executor;
    }
}
