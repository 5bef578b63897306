/*
 * Exposes AdSettings2.DEFAULT as a shared, static settings constant.
 */
package app.core;

public abstract class ConfigHolder {

    public static final AdSettings2 settings = AdSettings2.DEFAULT;
}
