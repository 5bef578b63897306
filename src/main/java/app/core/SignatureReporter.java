/*
 * Reports a package signature. It first writes the marker "E" into the message. It then fetches,
 * or computes through a reflective call, the package's cached signature and replaces the signal
 * with its Base64 encoding.
 */
package app.core;

import android.content.Context;
import android.util.Base64;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicReference;

public final class SignatureReporter extends BaseReporter {
	public static final AngleList cache = new AngleList((byte) 0, 14);
	public final Context context;

	public SignatureReporter(ReportSink sink, ReportSource payload, int delay, Context context) {
		super(sink, "BJ0iIx7YCr6PyW+pyNNozQaB62BBi5nixFl6WJUaFdU4X2GlfptGfOLgFJ7ri6Ag", "ovMA5nrmsfMPPc1p4911nPRjAFxE4I+3QWZwZMrn+uQ=", payload, delay, 29);
		this.context = context;
	}

	@Override
	public final void sendPackageDigest() throws IllegalAccessException, InvocationTargetException {
		adapter.copyOnWrite();
		((SignalMessage) adapter.instance).setSignal("E");

		// The cached reference is filled under its own lock and checked again inside, so threads
		// sharing it make the reflective call once. If that call throws, the message keeps "E".
		AtomicReference signature = cache.getOrCreate(context.getPackageName());
		if (signature.get() == null) {
			synchronized (signature) {
				if (signature.get() == null) {
					signature.set((String) signatureMethod.invoke(null, context));
				}
			}
		}
		String value = (String) signature.get();
		MessageBuilder target = adapter;
		synchronized (target) {
			// URL-safe, unpadded and unwrapped encoding
			String encoded = Base64.encodeToString(value.getBytes(), 11);
			target.copyOnWrite();
			((SignalMessage) target.instance).setSignal(encoded);
		}
	}
}
