/*
 * Keeps one process-wide Context, set by the first initialize call that passes a non-null context.
 * Also declares switches as FlagKey constants whose defaults are false, or zero for the length
 * flag.
 */
package app.core;

import android.content.Context;

/** The application context of the ad code, and the switches it reads (all off here). */
public final class AppContextHolder {
    public static final FlagKey preconnectReportFlag = new FlagKey("preconnect_report", Boolean.FALSE);
    public static final FlagKey preconnectErrorFlag = new FlagKey("preconnect_error_report", Boolean.FALSE);
    public static final FlagKey h5GmsgCheckFlag = new FlagKey("h5_gmsg_check", Boolean.FALSE);
    /**
     * Unlike the other flags, this one has an Integer default of 0, so readers must treat it as a
     * number.
     */
    public static final FlagKey h5GmsgMaxLengthFlag = new FlagKey("h5_gmsg_max_length", Integer.valueOf(0));
    public static final FlagKey nativeVideoErrorFlag = new FlagKey("native_video_error_report", Boolean.FALSE);
    public static final FlagKey sendSignalsWithRequest = new FlagKey("send_signals_with_request", Boolean.FALSE);
    public static final FlagKey recordBinderCallStart = new FlagKey("record_binder_call_start", Boolean.FALSE);
    public static final FlagKey sendParamsSynchronously = new FlagKey("send_params_synchronously", Boolean.FALSE);

    /**
     * volatile, so a context written on one thread is seen by readers on other threads.
     */
    public static volatile Context context = null;

    public static void initialize(Context context) {
        // Null arguments and every call after the first successful one leave the stored context
        // unchanged.
        if (context != null && AppContextHolder.context == null) {
            // The application context is preferred so that no activity is kept for the life of the
            // process; if it is null, the argument itself is stored.
            Context application = context.getApplicationContext();
            AppContextHolder.context = application != null ? application : context;
        }
    }
}
