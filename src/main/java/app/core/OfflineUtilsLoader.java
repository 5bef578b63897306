/*
 * Obtains an offline-utilities object for a context and its extras. loadLocal calls a creator
 * looked up by class name, and loadRemote makes a zzcr call instead. Both wrap the context in a
 * new ObjectWrapperHelper, and fallback supplies null.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzcr;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;

public final class OfflineUtilsLoader extends RemoteAdCall {
	public final Context context;
	public final IAdService extras;

	public OfflineUtilsLoader(zzaz __self, Context context, IAdService extras) {

		this.context = context;
		this.extras = extras;
	}

	@Override
	public final Object fallback() {
		return null;
	}

	@Override
	public final Object loadLocal() {
		Context context;
		ObjectWrapperHelper wrapper;
		OfflineUtilsCreator creator;

		wrapper = new ObjectWrapperHelper(context = this.context);
		// A zzr failure, a RemoteException or a NullPointerException all make loadLocal return
		// null instead of throwing.
		try {
			creator = (OfflineUtilsCreator) zzs.zza(context, "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
					BinderCreators.OFFLINE_UTILS);
			return ((OfflineUtilsCreatorProxy) creator).createOfflineUtils(wrapper, this.extras);
		} catch (zzr | RemoteException | NullPointerException e) {
			return null;
		}
	}

	@Override
	public final Object loadRemote(zzcr remote) throws RemoteException {
		// The context is wrapped afresh for each call, as in loadLocal.
		return remote.zzo(new ObjectWrapperHelper(this.context), this.extras, 254715000);
	}
}
