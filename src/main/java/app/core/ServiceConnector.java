package app.core;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * The state of a connection to a services client, guarded by lock. state 1 is idle and 2
 * connecting; result completes when the attempt is over.
 */
public class ServiceConnector {
    public final Object lock = new Object();
    public final BaseGmsClient<?> client;
    public final SettableResult result = new SettableResult();
    public int state = 1;
    public boolean connecting;
    public ConnectionParams params;

    public ServiceConnector(BaseGmsClient<?> client) {
        this.client = client;
    }
}
