package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * Stand-in for the store's billing client: it connects, knows of no purchase and starts no
 * purchase flow, so every query answers with an empty list.
 */
public class PlayBillingClient {
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();
    public final Object pendingPurchases;
    public final Context context;
    public final BillingManager listener;
    public final ClientBuilder builder;
    public final Handler callbackHandler = new Handler(Looper.getMainLooper());

    public PlayBillingClient(Object pendingPurchases, Context context, BillingManager listener, ClientBuilder builder) {
        this.pendingPurchases = pendingPurchases;
        this.context = context;
        this.listener = listener;
        this.builder = builder;
    }

    public PlayBillingClient(Object pendingPurchases, Context context, ClientBuilder builder) {
        this(pendingPurchases, context, null, builder);
    }

    public void startConnection(BooleanStateFlow stateListener) {
        this.callbackHandler.post(() -> stateListener.onBillingSetupFinished(new BillingResponse(0, "")));
    }

    /** Acknowledges a purchase; none exists here, so there is nothing to tell the store. */
    public void acknowledgePurchase(ChaCha20Variant params, Object responseListener) {
        Log.d("BillingManager", "acknowledge " + params.token);
    }

    /** Consumes a purchase; none exists here. */
    public void consume(Object responseListener, ConsumeRequest params) {
        Log.d("BillingManager", "consume " + params.purchaseToken);
    }

    /** Starts the purchase flow of a product; the store is not there, so billing is unavailable. */
    public BillingResponse launchBillingFlow(String productId) {
        BillingResponse result = new BillingResponse(3, "Billing is unavailable");
        if (this.listener != null) {
            this.callbackHandler.post(() -> this.listener.onPurchasesUpdated2(result, new ArrayList()));
        }
        return result;
    }

    public Handler getCallbackHandler() {
        return this.callbackHandler;
    }

    public ExecutorService getBackgroundExecutor() {
        return BACKGROUND;
    }

    public BillingOutcome timeoutResult() {
        return new BillingOutcome(-3, "Timeout communicating with service.");
    }

    public void logFailure(int reason, int operation, BillingOutcome result) {
        Log.w("BillingClient", "failure " + reason + " of operation " + operation + ": " + result.responseCode);
    }

    /**
     * Runs task on executor; onTimeout runs on handler when the task is not done after timeoutMs.
     * Null when the executor refuses the task.
     */
    public static Future runAsync(Callable task, long timeoutMs, Runnable onTimeout, Handler handler, ExecutorService executor) {
        try {
            Future future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, (long) (timeoutMs * 0.95));
            return future;
        } catch (RejectedExecutionException e) {
            Log.w("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
