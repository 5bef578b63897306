/*
 * Receives an integer status through onStatus and a Bundle result through onResult.
 */
package app.core;

import android.os.Bundle;

public interface CallbackListener {
    void onStatus(int i);

    void onResult(Bundle bundle);
}
