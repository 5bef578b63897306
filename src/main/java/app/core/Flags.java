/*
 * Declares the flags the app reads as static constants, built when the class is first loaded; each
 * FlagKey pairs a lookup name with the default that get() returns while no value is set.
 */
package app.core;

/**
 * The flags of the ad code that the app reads.
 */
public final class Flags {

    public static final FlagKey APPEND_IDS_ONLY_WHEN_FORCED = new FlagKey("append_ids_only_when_forced", Boolean.FALSE);
    public static final FlagKey APPEND_EXTRA = new FlagKey("append_extra", Boolean.FALSE);
    public static final FlagKey AD_EVENT_ID_PLACEHOLDER = new FlagKey("ad_event_id_placeholder", "");
    public static final FlagKey REPLACE_AD_EVENT_ID_PLACEHOLDER = new FlagKey("replace_ad_event_id_placeholder", Boolean.FALSE);
    public static final FlagKey DISABLE_AD_EVENT_ID_PARAM = new FlagKey("disable_ad_event_id_param", Boolean.FALSE);
    public static final FlagKey nativeEngineSetting = new FlagKey("native_engine_setting", "");
    public static final FlagKey DEFAULT_POOL_ENABLED = new FlagKey("default_pool_enabled", Boolean.FALSE);
    /**
     * Its default is an Integer of 1, unlike the Boolean defaults around it, so a reader of this
     * flag casts the value from get() to Integer.
     */
    public static final FlagKey DEFAULT_POOL_SIZE = new FlagKey("default_pool_size", Integer.valueOf(1));
    public static final FlagKey DEFAULT_POOL_CORE_TIMEOUT = new FlagKey("default_pool_core_timeout", Boolean.FALSE);
    public static final FlagKey HTML_LOAD_TIMING = new FlagKey("html_load_timing", Boolean.FALSE);
    public static final FlagKey OMID_NATIVE_DISPLAY = new FlagKey("omid_native_display", Boolean.FALSE);

    /**
     * The constructor is private, so only the static fields are ever used.
     */
    private Flags() {
    }
}
