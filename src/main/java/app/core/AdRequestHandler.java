/*
 * Answers an ad request by resolving the request's resource names through the resolver and passing
 * the resulting list, with a null second argument, to the stored callback.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;

import java.util.ArrayList;

public final class AdRequestHandler implements AdRequestListener
{
	public final AdRequestData request;
	public final StorageHandle callback;
	public final Resolver resolver;
	public final ResourceLoader adState;

	public AdRequestHandler(final AdRequestData request, final StorageHandle callback, final Resolver resolver)
	{
		this.request = request;
		this.callback = callback;
		this.resolver = resolver;
		// The request's info.resources must be a ResourceLoader, or construction fails with
		// ClassCastException.
		this.adState = (ResourceLoader) request.info.resources;
	}

	@Override
	public void onAdRequest(final zze req)
	{
		final ArrayList resolved = resolver.resolve(request, null, adState.resourceNames);
		callback.onResolved(resolved, null);
	}
}
