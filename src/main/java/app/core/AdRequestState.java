package app.core;

import com.google.android.gms.ads.internal.client.zzr;

/**
 * The state of a banner's requests: the size, whether the size list applies, whether a refresh is
 * running, and the request to load again.
 */
public final class AdRequestState {
    public zzr adSize;
    public boolean useSizeList;
    public boolean refreshing;
    public Object request;
}
