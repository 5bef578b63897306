/*
 * Binder interface for an ad service. A caller initializes it with a handle and a callback, then
 * sets the request, immersive mode and generation, or reads the version and the adapter name.
 */
package app.core;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdt;
import com.google.android.gms.ads.internal.client.zzea;

public interface AdManagerService extends IInterface
{
	void initialize(ServiceBinder2 objectHandle, AdEventCallback adListener);

	void setAdRequest(zzdt adRequest);

	zzea getVersionInfo();

	void setImmersiveMode(boolean immersiveMode);

	long getAdUnitGeneration();

	void setAdUnitGeneration(long adUnitGeneration);

	String getMediationAdapterClassName();
}
