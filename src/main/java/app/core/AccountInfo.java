/*
 * Immutable account record holding a domain, a trimmed label and a secret, plus a SatelliteData
 * signer built from the domain and secret.
 */
package app.core;

public final class AccountInfo {
    public final String domain;
    public final String label;
    public final String secret;
    public final SatelliteData signer;

    public AccountInfo(String label, String domain, String secret) {
        // Only the label is trimmed, so a null label throws NullPointerException here.
        this.label = label.trim();
        this.domain = domain;
        this.secret = secret;

        this.signer = new SatelliteData(domain, secret);
    }
}
