package app.core;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

import java.util.Map;

import at.mivania.android.planets.R;

/**
 * What goes with an angle or a result: the help page of an angle row, the Earth's and a body's
 * frames (observer, body), the settings the map tile download reads, and the failure value of a
 * result.
 */
public final class AngleInfo {
    public final OrbitalState observer;
    public final OrbitalState body;
    /**
     * The raw help page of the angle, or 0.
     */
    public final int helpRes;
    public final boolean debug;
    public final IConfigurationProvider configuration;

    public AngleInfo(OrbitalState observer, OrbitalState body) {
        this.observer = observer;
        this.body = body;
        this.helpRes = 0;
        this.configuration = null;
        this.debug = false;
    }

    public AngleInfo(int helpRes) {
        this.observer = null;
        this.body = null;
        this.helpRes = helpRes;
        this.configuration = null;
        this.debug = false;
    }

    public AngleInfo(IConfigurationProvider configuration) {
        this.observer = null;
        this.body = null;
        this.helpRes = 0;
        this.configuration = configuration;
        this.debug = configuration.isDebugMode();
    }

    public static AngleInfo azimuthInfo() {
        return new AngleInfo(R.raw.help_azimuth);
    }

    public static AngleInfo zenithInfo() {
        return new AngleInfo(R.raw.help_azimuth);
    }

    /**
     * The unit shown after an angle.
     */
    public static String getUnit() {
        return "°";
    }

    /**
     * The map library's settings.
     */
    public static AngleInfo getInstance() {
        return new AngleInfo(Configuration.getInstance());
    }

    public final String getUserAgent() {
        return this.configuration.getUserAgentValue();
    }

    public final String getCustomUserAgent() {
        return this.configuration.getNormalizedUserAgent();
    }

    public final boolean isVerbose() {
        return this.configuration.isDebugMapTileDownloader();
    }

    public final Map<String, String> getHttpHeaders() {
        return this.configuration.getAdditionalHttpRequestProperties();
    }

    public final boolean isFollowRedirects() {
        return this.configuration.isMapTileDownloaderFollowRedirects();
    }

    /**
     * The value of a failed result holding cause.
     */
    public static Object createFailure(Throwable cause) {
        return kotlin.ResultKt.createFailure(cause);
    }

    public static Object wrap(Throwable cause) {
        return createFailure(cause);
    }

    public static Object failureOf(Throwable cause) {
        return createFailure(cause);
    }
}
