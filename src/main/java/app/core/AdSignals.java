package app.core;

import android.os.Bundle;

/**
 * The signals of one ad request and the response they got.
 */
public final class AdSignals {
    public Bundle extras = new Bundle();
    public Object requestParams;
    public Bundle extraParams = new Bundle();
    public String responseBody;
}
