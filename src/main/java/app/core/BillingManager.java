/*
 * One class serves several roles, and which constructor ran decides which role an instance has.
 * Its untyped fields are cast to different types in each method, so a method only works on an
 * instance from the matching constructor. The ContextWrapper constructor builds a billing client
 * and starts its connection, and onPurchasesUpdated2 then verifies, acknowledges, stores and
 * possibly consumes purchases. The three-argument Context constructor creates two
 * PurchaseReceivers for registerReceivers. The ApiManager constructor supports dispatchResult and
 * postResult. Service requests run at once when ready is set; otherwise the connection is started
 * first.
 */
package app.core;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager implements StatusListener {
	/**
	 * Read in onPurchasesUpdated2 to persist the repository and to issue consume requests, with no
	 * null check, so it must be assigned before purchase updates arrive.
	 */
	public static volatile BillingManager instance;
	public final Object client;
	public Object listener;
	public Object context;
	public Object verifiedPurchases;
	public Object helper;
	public boolean ready;

	public BillingManager(Context appContext) {
		this.client = appContext;
		this.listener = DefaultHolder.VALUE;
		this.context = new ContextBinding(appContext);
	}

	public static ArrayList<PurchaseStateCache> wrapPurchases(List<Purchase> purchases) {
		ArrayList<PurchaseStateCache> wrapped = new ArrayList<PurchaseStateCache>(purchases.size());

		for (Purchase purchase : purchases) {
			PurchaseStateCache wrap = new PurchaseStateCache(purchase);
			wrapped.add(wrap);
		}

		return wrapped;
	}

	/**
	 * Requires client to be a PlayBillingClient. When ready, the runnable runs on the calling
	 * thread and any exception is logged and swallowed. Otherwise the runnable is wrapped in a
	 * BooleanStateFlow and passed to startConnection instead of being run here.
	 */
	public void executeServiceRequest(Runnable runnable) {
		if (this.ready) {
			try {
				runnable.run();
			} catch (Exception e) {
				Log.e("BillingManager", "executeServiceRequest", e);
			}
			return;
		}
		((PlayBillingClient) this.client).startConnection(new BooleanStateFlow(this, runnable));
	}

	/**
	 * Response code 0 processes the purchases, 1 is a user cancel that is only logged, and any
	 * other code is logged as a warning.
	 */
	public void onPurchasesUpdated2(BillingResponse billingResult, List purchases) {
		switch (billingResult.responseCode) {
			case 0: {
				((List) this.verifiedPurchases).clear();
				Iterator iterator = purchases.iterator();

				while (iterator.hasNext()) {
					Purchase purchase = (Purchase) iterator.next();
					String valid = purchase.a;
					JSONObject purchaseData = purchase.c;
					String sgn = purchase.b;
					// Defaults to false, so an IOException during verification counts as a bad
					// signature and the purchase is skipped.
					boolean b = false;
					try {
						b = BillingSecurity.verifyPurchase((String) this.helper, valid, sgn);
					} catch (IOException e) {
						Log.e("BillingManager", "Got an exception trying to validate a purchase: " + e);
					}

					if (!b) {
						Log.i("BillingManager", "Got a purchase: " + purchase.a() + "; but signature is bad. Skipping...");
						continue;
					}

					// every purchase state other than 4 is treated as purchased
					int state = purchaseData.optInt("purchaseState", 1) != 4 ? 1 : 2;
					if (state == 1) {
						// A missing acknowledged field defaults to true, so only an explicit false
						// triggers acknowledgePurchase. A null token throws out of the loop and
						// aborts the rest of this update.
						if (!purchaseData.optBoolean("acknowledged", true)) {
							String token = purchase.getPurchaseToken();
							if (token == null) {
								throw new IllegalArgumentException("Purchase token must be set");
							}

							ChaCha20Variant params = new ChaCha20Variant();
							params.token = token;
							((PlayBillingClient) this.client).acknowledgePurchase(params, new Constants(6));
						}

						Log.d("BillingManager", "Got a verified purchase: " + purchase.a());
						((List) this.verifiedPurchases).add(purchase);
					}
				}

				// The repository's list is replaced by the verified purchases and its loaded state
				// emits true before persisting. Persist failures are logged, and the update still
				// continues.
				PurchaseRepository repository = (PurchaseRepository) this.listener;
				List verified = (List) this.verifiedPurchases;
				repository.purchases.clear();
				repository.purchases.addAll(verified);
				((BooleanStateFlow) repository.loadedState).emit(Boolean.TRUE);
				try {
					repository.persist((ContextWrapper) BillingManager.instance.context);
				} catch (Exception e) {
					Log.e("", "", e);
				}

				// This repository task runs on the main thread, while this method carries on with
				// the consume step.
				TaskRunnable task = new TaskRunnable(0, repository);
				MainThread.handler().post(task);
				// Consumption happens only while the repository's consume state is true. Each
				// verified purchase gets at most one consume request because of the break.
				// Failures for one purchase are ignored so the others are still tried.
				if ((Boolean) ((BooleanStateFlow) repository.consumeState).get()) {
					for (Purchase purchase : (List<Purchase>) verified) {
						try {
							ArrayList<String> products = purchase.a();

							for (String s : products) {
								if (s != null && s.startsWith("")) {
									BillingManager manager = BillingManager.instance;
									String token = purchase.getPurchaseToken();
									ResponseCallback[] callbacks = {new Constants(9)};
									ContextualCallback callback = new ContextualCallback(1, manager, callbacks);
									manager.executeServiceRequest(new TaskRunnable4(manager, token, callback, 1));
									break;
								}
							}
						} catch (Exception ex) {
							// a failed consume request is ignored
						}
					}
				}

				ArrayList products = new ArrayList<>();
				for (Purchase purchase : (List<Purchase>) this.verifiedPurchases) {
					products.addAll(purchase.a());
				}
				Arrays.toString((String[]) products.toArray(new String[0]));
				return;
			}
			case 1:
				Log.i("BillingManager", "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
				return;
			default:
				Log.w("BillingManager", "onPurchasesUpdated() got unknown resultCode: " + billingResult.responseCode);
		}
	}

	/**
	 * Uses the ApiManager constructor's fields, with helper as the manager and listener as the
	 * key. When no handler is registered for the key, the result is dropped.
	 */
	public void dispatchResult(StatusCode result) {
		ConnectionHandler handler = (ConnectionHandler) ((ApiManager) this.helper).handlers.get((ServiceKey) this.listener);
		if (handler != null) {
			handler.onResult(result);
		}
	}

	/**
	 * Hands the result to the ApiManager's handler as a ResultTask instead of delivering it on the
	 * calling thread.
	 */
	@Override
	public void postResult(StatusCode result) {
		((ApiManager) this.helper).handler.post(new ResultTask(this, result, 7, false));
	}

	/**
	 * Uses the three-argument Context constructor's receivers. The helper receiver is always
	 * registered for the local and alternative-billing actions. The argument is stored in ready
	 * and chooses how the purchases-updated receiver is registered.
	 */
	public void registerReceivers(boolean subscriptionSupport) {
		IntentFilter purchasesUpdatedFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
		IntentFilter alternativeBillingFilter = new IntentFilter("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED");
		alternativeBillingFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
		this.ready = subscriptionSupport;
		PurchaseReceiver localReceiver = (PurchaseReceiver) this.helper;
		Context ctx = (Context) this.client;
		localReceiver.register(ctx, alternativeBillingFilter);
		if (this.ready) {
			PurchaseReceiver receiver = (PurchaseReceiver) this.verifiedPurchases;
			// The lock and the registered flag make repeated calls register the receiver only
			// once. On API 33 and above the exported setting picks flag 2 or 4. Older versions
			// instead pass the Play billing broadcast permission.
			synchronized (receiver) {
				if (!receiver.registered) {
					if (Build.VERSION.SDK_INT >= 33) {
						ReceiverCompat.register(ctx, receiver, purchasesUpdatedFilter, receiver.exported ? 2 : 4);
					} else {
						ctx.registerReceiver(receiver, purchasesUpdatedFilter,
								"com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null);
					}
					receiver.registered = true;
				}
			}
			return;
		}
		((PurchaseReceiver) this.verifiedPurchases).register(ctx, purchasesUpdatedFilter);
	}

	/**
	 * Dispatcher role. The context and verifiedPurchases fields stay null and ready stays false.
	 */
	public BillingManager(ApiManager manager, ServiceApi api, ServiceKey key) {
		this.helper = manager;
		this.context = null;
		this.verifiedPurchases = null;
		this.ready = false;
		this.client = api;
		this.listener = key;
	}

	/**
	 * Receiver role. verifiedPurchases and helper hold two PurchaseReceivers, built with true and
	 * false respectively.
	 */
	public BillingManager(Context appContext, BillingManager owner, PurchaseObserver observer) {
		this.client = appContext;
		this.listener = owner;
		this.context = observer;
		this.verifiedPurchases = new PurchaseReceiver(this, true);
		this.helper = new PurchaseReceiver(this, false);
	}

	/**
	 * Billing-client role. verifiedPurchases is a synchronized list because purchase updates
	 * modify it. helper holds the string passed to verifyPurchase, and listener is the repository
	 * that receives verified purchases.
	 */
	public BillingManager(ContextWrapper wrapper, PurchaseRepository repository) {
		this.verifiedPurchases = Collections.synchronizedList(new ArrayList<>());
		Log.d("BillingManager", "Creating Billing client.");
		this.context = wrapper;
		this.helper = "";
		this.listener = repository;
		ClientBuilder builder = new ClientBuilder(wrapper);
		builder.pendingPurchases = new PendingConfig(23);
		builder.listener = this;
		if ((BillingManager) builder.listener == null) {
			throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
		}
		if ((PendingConfig) builder.pendingPurchases == null) {
			throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
		}
		PlayBillingClient billingClient;
		if ((BillingManager) builder.listener != null) {
			PendingConfig pending = (PendingConfig) builder.pendingPurchases;
			BillingManager purchasesListener = (BillingManager) builder.listener;
			// useVariant on the builder decides whether an ExtendedBillingClient or a plain
			// PlayBillingClient is created.
			billingClient = builder.useVariant()
					? new ExtendedBillingClient(pending, wrapper, purchasesListener, builder)
					: new PlayBillingClient(pending, wrapper, purchasesListener, builder);
		} else {
			PendingConfig pending = (PendingConfig) builder.pendingPurchases;
			billingClient = builder.useVariant()
					? new ExtendedBillingClient(pending, wrapper, builder)
					: new PlayBillingClient(pending, wrapper, builder);
		}
		this.client = billingClient;
		Log.d("BillingManager", "Starting setup.");
		// client is assigned before startConnection, because the setup task and later requests
		// cast and use it.
		TaskRunnable setup = new TaskRunnable(6, this);
		((PlayBillingClient) this.client).startConnection(new BooleanStateFlow(this, setup));
	}
}
