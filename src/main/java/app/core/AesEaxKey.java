/*
 * Holds an AES-EAX key as its parameters, key bytes, output prefix and an Integer id requirement,
 * which can be null.
 */
package app.core;

public final class AesEaxKey {
    public final AesEaxParams parameters;
    public final MenuCallback keyBytes;
    public final KeyMaterial outputPrefix;
    public final Integer idRequirement;

    public AesEaxKey(AesEaxParams parameters, MenuCallback keyBytes, KeyMaterial outputPrefix, Integer idRequirement) {
        this.parameters = parameters;
        this.keyBytes = keyBytes;
        this.outputPrefix = outputPrefix;
        this.idRequirement = idRequirement;
    }
}
