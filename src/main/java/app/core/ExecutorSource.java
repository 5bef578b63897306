package app.core;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * A request whose result a registered launcher receives.
 */
public abstract class ExecutorSource extends ActivityResultContract {
}
