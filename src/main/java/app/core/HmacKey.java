/*
 * Groups a key's parameters, key bytes, output prefix and ID requirement; every field is final and
 * is set only by the constructor.
 */
package app.core;

public final class HmacKey {
    public final HmacParams parameters;
    public final MenuCallback keyBytes;
    public final KeyMaterial outputPrefix;
    public final Integer idRequirement;

    public HmacKey(HmacParams parameters, MenuCallback keyBytes, KeyMaterial outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
