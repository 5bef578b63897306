/*
 * Supplies an Android Bundle on demand through a single getter.
 */
package app.core;

import android.os.Bundle;

public interface BundleSupplier {
   Bundle getBundle();
}
