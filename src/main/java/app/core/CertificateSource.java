package app.core;

/** The signing certificates (hex DER) an app is checked against; empty for the built-in ones. */
public interface CertificateSource {
    String releaseCertificate();

    String debugCertificate();
}
