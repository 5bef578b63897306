/*
 * Declares access to allowed, denied, enabled and label sets and one string key, with bulk add and
 * remove for allowed and denied.
 */
package app.core;

import java.util.HashSet;
import java.util.Set;

public interface SettingsStore {
    Set getLabels();

    String getKey();

    void addAllowed(HashSet hashSet);

    Set getEnabled();

    void addDenied(HashSet hashSet);

    void setKey(String str);

    void removeAllowed(HashSet hashSet);

    void removeDenied(HashSet hashSet);

    Set getDenied();

    Set getAllowed();
}
