/*
 * Routes activity launches through an Activity when the wrapped context is one, and through its
 * application context otherwise. setBaseContext, which the constructor also runs, records the
 * given context, its Activity form if any, and its application context. Only the application
 * context is handed to the wrapper, so inherited Context calls resolve against it, while
 * getSystemService still reads from the given context.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;

import com.google.android.gms.ads.internal.util.zze;

public final class ActivityAwareContext extends MutableContextWrapper {
	public Activity activity;
	public Context appContext;
	public Context baseContext;

	public ActivityAwareContext(Context context) {
		super(context);
		setBaseContext(context);
	}

	public final void launchIntent(Intent intent) {
		String dataText;
		if (this.activity != null) {
			dataText = String.valueOf(intent.getData());
			// The capacity of 63 is the combined length of the two fixed text pieces; the 236 in
			// the message must match the request code passed on the next line.
			zze.zza(new StringBuilder(dataText.length() + 63).append("Starting activity for result with intent: ")
					.append(dataText).append(" and requestCode: 236").toString());
			this.activity.startActivityForResult(intent, 236);
		} else {
			// setFlags replaces any flags the caller already set instead of adding to them.
			intent.setFlags(268435456);
			this.appContext.startActivity(intent);
		}
	}

	@Override
	public final Object getSystemService(String name) {
		return this.baseContext.getSystemService(name);
	}

	@Override
	public final void setBaseContext(Context base) {
		Context applicationContext = base.getApplicationContext();
		this.appContext = applicationContext;
		Activity activity;
		if (base instanceof Activity) {
			activity = (Activity) base;
		} else {
			activity = null;
		}

		this.activity = activity;
		this.baseContext = base;
		super.setBaseContext(applicationContext);
	}

	@Override
	public final void startActivity(Intent intent) {
		Activity activity = this.activity;
		if (activity != null) {
			activity.startActivity(intent);
		} else {
			intent.setFlags(268435456);
			this.appContext.startActivity(intent);
		}
	}
}
