package app.core;

import java.util.Map;

/**
 * Background refresh, chosen by kind: 0 and 2 send the parameters a ServiceHolder collected,
 * 1 has a CachedAdSupplier replace its entry with a fresh fetch.
 */
public final class RefreshTask implements Runnable {
    public final Object owner;
    public final int kind;

    public RefreshTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        execute();
    }

    public final void execute() {
        switch (this.kind) {
            case 1: {
                ((Refreshable) this.owner).refresh();
                return;
            }
            default: {
                ServiceHolder holder = (ServiceHolder) this.owner;
                Map params = (Map) holder.primary;
                ParamsManager manager = ((SharedPrefs) holder.secondary).paramsManager;
                if (params.isEmpty()) {
                    return;
                }
                manager.pinger.zzc(manager.urlGenerator.generateUrl(params), null);
                return;
            }
        }
    }
}
