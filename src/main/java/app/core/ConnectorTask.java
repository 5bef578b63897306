package app.core;

/**
 * Runs when a connection attempt of the connector is finished. Kind 1 lets the connector start
 * the next attempt.
 */
public final class ConnectorTask implements Runnable {
    public final ServiceConnector connector;
    public final int kind;

    public ConnectorTask(ServiceConnector connector, int kind) {
        this.connector = connector;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (connector.lock) {
            connector.connecting = false;
        }
    }
}
