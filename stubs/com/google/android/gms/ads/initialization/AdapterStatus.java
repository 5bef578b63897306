// Stand-in for the Google Mobile Ads SDK (not served by any registry here): the status of a mediation adapter.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    State getInitializationState();

    int getLatency();

    enum State {
    }
}
