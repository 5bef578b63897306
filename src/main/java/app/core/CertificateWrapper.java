/*
 * Presents a parsed X509Certificate under the X509Certificate type while answering getEncoded with
 * a byte array supplied separately, so the reported encoding need not match what the wrapped
 * certificate would produce. Certificate's inherited equals and hashCode work from getEncoded, so
 * two wrappers compare and hash by the supplied bytes rather than by the wrapped certificate.
 */
package app.core;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Set;

// Delegates to the wrapped certificate, except for the encoded form.
public final class CertificateWrapper extends X509Certificate {

	/**
	 * All parsed fields, validity checks and signature checks come from this object. It must be
	 * non-null, or every delegating call fails with NullPointerException.
	 */
	public final X509Certificate certificate;
	/**
	 * Stored as passed, without a copy and without any check against the wrapped certificate's own
	 * encoding. getEncoded hands out this same array, so a caller that writes into it changes what
	 * every later call returns.
	 */
	public final byte[] encoded;

	public CertificateWrapper(X509Certificate certificate, byte[] encoded) {
		this.certificate = certificate;
		this.encoded = encoded;
	}

	@Override
	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		certificate.checkValidity();
	}

	@Override
	public int getBasicConstraints() {
		return certificate.getBasicConstraints();
	}

	@Override
	public Set getCriticalExtensionOIDs() {
		return certificate.getCriticalExtensionOIDs();
	}

	@Override
	public byte[] getEncoded() {
		return encoded;
	}

	@Override
	public byte[] getExtensionValue(String oid) {
		return certificate.getExtensionValue(oid);
	}

	@Override
	public Principal getIssuerDN() {
		return certificate.getIssuerDN();
	}

	@Override
	public boolean[] getIssuerUniqueID() {
		return certificate.getIssuerUniqueID();
	}

	@Override
	public boolean[] getKeyUsage() {
		return certificate.getKeyUsage();
	}

	@Override
	public Set getNonCriticalExtensionOIDs() {
		return certificate.getNonCriticalExtensionOIDs();
	}

	@Override
	public Date getNotAfter() {
		return certificate.getNotAfter();
	}

	@Override
	public Date getNotBefore() {
		return certificate.getNotBefore();
	}

	@Override
	public PublicKey getPublicKey() {
		return certificate.getPublicKey();
	}

	@Override
	public BigInteger getSerialNumber() {
		return certificate.getSerialNumber();
	}

	@Override
	public String getSigAlgName() {
		return certificate.getSigAlgName();
	}

	@Override
	public String getSigAlgOID() {
		return certificate.getSigAlgOID();
	}

	@Override
	public byte[] getSigAlgParams() {
		return certificate.getSigAlgParams();
	}

	@Override
	public byte[] getSignature() {
		return certificate.getSignature();
	}

	@Override
	public Principal getSubjectDN() {
		return certificate.getSubjectDN();
	}

	@Override
	public boolean[] getSubjectUniqueID() {
		return certificate.getSubjectUniqueID();
	}

	@Override
	public byte[] getTBSCertificate() throws CertificateEncodingException {
		return certificate.getTBSCertificate();
	}

	@Override
	public int getVersion() {
		return certificate.getVersion();
	}

	@Override
	public boolean hasUnsupportedCriticalExtension() {
		return certificate.hasUnsupportedCriticalExtension();
	}

	@Override
	public String toString() {
		// The printed form describes the wrapped certificate, not the encoded bytes.
		return certificate.toString();
	}

	/**
	 * Verification runs on the wrapped certificate's own signed data and signature; the supplied
	 * encoded bytes play no part in it.
	 */
	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
		certificate.verify(key);
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
		certificate.verify(key, sigProvider);
	}

	@Override
	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		certificate.checkValidity(date);
	}
}
