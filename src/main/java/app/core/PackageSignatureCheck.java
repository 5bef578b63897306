/*
 * Looks up a package's signing certificates and compares the encoded bytes of each one with every
 * entry in the given list. The callback gets the package name on the first match, or null once
 * every pair has failed. Lookup and encoding errors are thrown to the caller and never reach the
 * callback.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

/**
 * Checks that an installed package is signed with one of the trusted certificates; the callback gets
 * the package name when it is, and null when it is not.
 */
public final class PackageSignatureCheck {
    private PackageSignatureCheck() {
    }

    public static void verify(PackageManager packageManager, String packageName, List<?> trusted,
            CompleterCallback callback) throws PackageManager.NameNotFoundException, CertificateException {
        PackageInfo info = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
        SigningInfo signingInfo = info.signingInfo;
        // With several signers, the current APK signers are compared. With one signer, its whole
        // certificate history is compared, so a package whose key was rotated still matches an
        // older listed certificate.
        Signature[] signers = signingInfo == null ? null
                : signingInfo.hasMultipleSigners() ? signingInfo.getApkContentsSigners()
                : signingInfo.getSigningCertificateHistory();
        if (signers != null) {
            for (Signature signer : signers) {
                byte[] encoded = signer.toByteArray();
                // Each list entry is cast to Certificate, so an element of any other type throws
                // ClassCastException.
                for (Object certificate : trusted) {
                    if (Arrays.equals(encoded, ((Certificate) certificate).getEncoded())) {
                        callback.onResult(packageName);
                        return;
                    }
                }
            }
        }
        callback.onResult(null);
    }
}
