/*
 * Reads a package's signing signatures; flag 64 is PackageManager.GET_SIGNATURES, and an unknown
 * package name throws NameNotFoundException.
 */
package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class PackageSignatureReader extends AdsHelper {

    @Override
    public final Signature[] getSignatures(PackageManager packageManager, String s) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(s, 64).signatures;
    }
}
