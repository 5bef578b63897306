/*
 * Collects providers by key into an insertion-ordered map and hands that map to a ProviderSnapshot
 * when built.
 */
package app.core;

import java.util.LinkedHashMap;

public final class ProviderRegistry {
    public final LinkedHashMap providers;

    public ProviderRegistry() {
        this.providers = new LinkedHashMap();
    }

    public ProviderRegistry(int estimatedSize) {
        this.providers = AttributeArrayLoader.newLinkedHashMap(estimatedSize);
    }

    public void register(String key, Provider3 provider) {
        // Null providers are rejected; a repeated key replaces the earlier provider but keeps its
        // first position, as LinkedHashMap does.
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        this.providers.put(key, provider);
    }

    public void registerProvider(String key, Provider3 provider) {
        register(key, provider);
    }

    public void registerIfAbsent(TimedIndex timedIndex) {
        long[] times = timedIndex.times;
        // A timed index is keyed by its first time as a Long; an empty times array or a key
        // already present leaves the map unchanged, so the first index for a given time wins.
        if (times.length <= 0 || this.providers.containsKey(Long.valueOf(times[0]))) {
            return;
        }
        this.providers.put(Long.valueOf(timedIndex.times[0]), timedIndex);
    }

    public ProviderSnapshot build() {
        return new ProviderSnapshot(this.providers);
    }
}
