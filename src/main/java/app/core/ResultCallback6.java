/*
 * Callback that receives a string key together with a Bundle.
 */
package app.core;

import android.os.Bundle;

public interface ResultCallback6 {

    void onResult(String key, Bundle bundle);
}
