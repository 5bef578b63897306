/*
 * Builds a new AppInfoBundle on each get call from three suppliers (application info, package info
 * and a context) plus a fixed value of 2. Nothing is cached, so every call reads all three
 * suppliers again.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class AdInfoProvider implements TypedProvider
{
	public final Provider3 appInfoSupplier;
	public final Provider3 packageInfoSupplier;
	public final Provider3 contextSupplier;

    public AdInfoProvider(
            SupplierProvider appInfoSupplier,
            SupplierProvider packageInfoSupplier,
            ContextProvider contextSupplier
    ) {
        this.appInfoSupplier = appInfoSupplier;
        this.packageInfoSupplier = packageInfoSupplier;
        this.contextSupplier = contextSupplier;
    }

	@Override
    public final AppInfoBundle get() {
        ApplicationInfo info = (ApplicationInfo) appInfoSupplier.get();
        PackageInfo packageInfo = (PackageInfo) packageInfoSupplier.get();
        // The field is typed Provider3, but the constructor only accepts a ContextProvider, so
        // this cast holds.
        Context context = ((ContextProvider) contextSupplier).getContext();
        return new AppInfoBundle(
                info,
                packageInfo,
                context,
                2
        );
    }
}
