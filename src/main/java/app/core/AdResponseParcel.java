/*
 * Holds one fixed set of request, device and app values and writes them into a Parcel as numbered
 * fields. The constructor stores each argument in a final field and changes only the two URL
 * lists. writeToParcel emits every field under its own id, in ascending id order, between one
 * outer header that is opened first and closed last. Rebuilding an instance from a Parcel goes
 * through the CREATOR factory rather than any code here, so the ids and value kinds written below
 * are what that reader receives.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzeh;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdResponseParcel extends ParcelBase {
    public final Bundle metaBundle;
    public final VersionInfoParcel versionInfo;
    public final zzm adRequest;
    public final zzr adSize;
    public final float density;
    public final String adUnitId;
    public final String basePath;
    public final String requestId;
    public final float scale;
    public final ApplicationInfo appInfo;
    public final PackageInfo packageInfo;
    /**
     * Stored as passed, so it may be null; it is a raw List whose element type is set by the
     * caller.
     */
    public final List testDevices;
    public final String adMarkup;
    public final String signals;
    public final int versionCode;
    public final boolean debugEnabled;
    public final String adFormat;
    public final String nonce;
    public final boolean isNativeAd;
    /**
     * When written, each element is unboxed as an Integer, so an element of any other type raises
     * ClassCastException and a null element raises NullPointerException; a null list is simply
     * left out.
     */
    public final List layoutIds;
    public final String templateId;
    public final List adSlots;
    public final int refreshRate;
    public final boolean isBackground;
    public final boolean isLowMemory;
    public final boolean isUserOptIn;
    public final String cookieValue;
    public final ParcelableStatusInfo appVersionInfo;
    public final String cacheKey;
    public final boolean isPrerendered;
    public final List mediaUrls;
    public final zzeh adSizeRange;
    public final Bundle bundleAssets;
    public final AppSettings appSettings;
    public final boolean isFullScreen;
    public final int widthPixels;
    public final int rotation;
    public final int viewFlags;
    public final int heightPixels;
    public final String activityName;
    public final int screenOrientation;
    public final String errorMessage;
    public final String mimeType;
    public final long lastUpdated;
    public final String contentUrl;
    public final ArrayList trackingEvents;
    public final boolean isInterstitial;
    public final String contentId;
    public final long timestamp;
    /**
     * Reading back is handed to ParcelableCreatorFactory with selector 19; for a round trip that
     * reader has to expect the field ids and kinds that writeToParcel emits.
     */
    public static final Parcelable.Creator<AdResponseParcel> CREATOR = new ParcelableCreatorFactory(19);
    public final List clickUrls;
    public final Bundle customTargeting;
    public final String webViewUrl;
    public final boolean isTestMode;
    public final String userAgent;
    public final Bundle extras;
    public final Bundle mediationExtras;
    public final int errorCode;
    public final Bundle signalsBundle;

    /**
     * Arguments arrive in an order unrelated to the parcel ids: isTestMode, for example, follows
     * scale here but is written as field 40, after mimeType at 39. Match arguments by name, not by
     * position, when adding one.
     */
    public AdResponseParcel(int versionCode, Bundle extras, zzm adRequest, zzr adSize, String adUnitId,
                     ApplicationInfo appInfo, PackageInfo packageInfo, String contentUrl, String webViewUrl,
                     String userAgent, VersionInfoParcel versionInfo, Bundle mediationExtras, int screenOrientation,
                     ArrayList testDevices, Bundle customTargeting, boolean debugEnabled, int widthPixels,
                     int heightPixels, float density, String adMarkup, long timestamp, String requestId,
                     ArrayList mediaUrls, String basePath, AppSettings appSettings, ArrayList clickUrls,
                     long lastUpdated, String activityName, float scale, boolean isTestMode, int rotation,
                     int viewFlags, boolean isFullScreen, String mimeType, String errorMessage, boolean isInterstitial,
                     int errorCode, Bundle bundleAssets, String contentId, zzeh adSizeRange, boolean isPrerendered,
                     Bundle signalsBundle, String signals, String adFormat, String nonce, boolean isNativeAd,
                     ArrayList layoutIds, String templateId, ArrayList adSlots, int refreshRate,
                     boolean isBackground, boolean isLowMemory, boolean isUserOptIn, ArrayList trackingEvents,
                     String cookieValue, ParcelableStatusInfo appVersionInfo, String cacheKey, Bundle metaBundle) {
        this.versionCode = versionCode;
        this.extras = extras;
        this.adRequest = adRequest;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
        this.appInfo = appInfo;
        this.packageInfo = packageInfo;
        this.contentUrl = contentUrl;
        this.webViewUrl = webViewUrl;
        this.userAgent = userAgent;
        this.versionInfo = versionInfo;
        this.mediationExtras = mediationExtras;
        this.screenOrientation = screenOrientation;
        this.testDevices = testDevices;
        // A null argument becomes the immutable empty list, so this field is never null. Otherwise
        // the field is a read-only view, not a copy, and later changes to the caller's ArrayList
        // still show through it.
        this.clickUrls = clickUrls == null ? Collections.emptyList() : Collections.unmodifiableList(clickUrls);
        this.customTargeting = customTargeting;
        this.debugEnabled = debugEnabled;
        this.widthPixels = widthPixels;
        this.heightPixels = heightPixels;
        this.density = density;
        this.adMarkup = adMarkup;
        this.timestamp = timestamp;
        this.requestId = requestId;
        // Same rule as clickUrls: never null afterwards, and a read-only view over the caller's
        // list.
        this.mediaUrls = mediaUrls == null ? Collections.emptyList() : Collections.unmodifiableList(mediaUrls);
        this.basePath = basePath;
        this.appSettings = appSettings;
        this.lastUpdated = lastUpdated;
        this.activityName = activityName;
        this.scale = scale;
        this.isTestMode = isTestMode;
        this.rotation = rotation;
        this.viewFlags = viewFlags;
        this.isFullScreen = isFullScreen;
        this.mimeType = mimeType;
        this.errorMessage = errorMessage;
        this.isInterstitial = isInterstitial;
        this.errorCode = errorCode;
        this.bundleAssets = bundleAssets;
        this.contentId = contentId;
        this.adSizeRange = adSizeRange;
        this.isPrerendered = isPrerendered;
        this.signalsBundle = signalsBundle;
        this.signals = signals;
        this.adFormat = adFormat;
        this.nonce = nonce;
        this.isNativeAd = isNativeAd;
        this.layoutIds = layoutIds;
        this.templateId = templateId;
        this.adSlots = adSlots;
        this.refreshRate = refreshRate;
        this.isBackground = isBackground;
        this.isLowMemory = isLowMemory;
        this.isUserOptIn = isUserOptIn;
        this.trackingEvents = trackingEvents;
        this.cookieValue = cookieValue;
        this.appVersionInfo = appVersionInfo;
        this.cacheKey = cacheKey;
        this.metaBundle = metaBundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Opens the outer header and keeps its returned position so endHeader can close it at the
        // end; every field write has to sit between these two calls.
        int pos = ParcelWriter.beginHeader(parcel, 20293);
        // A fixed-size value takes a header that carries its byte size, followed by the raw value:
        // 4 for int, float and boolean, 8 for the longs at ids 25 and 31.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeBundle(parcel, 2, this.extras);
        // The caller's flags are passed on unchanged to every nested parcelable.
        ParcelWriter.writeParcelable(parcel, 3, this.adRequest, flags);
        ParcelWriter.writeParcelable(parcel, 4, this.adSize, flags);
        ParcelWriter.writeString(parcel, 5, this.adUnitId);
        ParcelWriter.writeParcelable(parcel, 6, this.appInfo, flags);
        ParcelWriter.writeParcelable(parcel, 7, this.packageInfo, flags);
        ParcelWriter.writeString(parcel, 8, this.contentUrl);
        ParcelWriter.writeString(parcel, 9, this.webViewUrl);
        ParcelWriter.writeString(parcel, 10, this.userAgent);
        ParcelWriter.writeParcelable(parcel, 11, this.versionInfo, flags);
        ParcelWriter.writeBundle(parcel, 12, this.mediationExtras);
        ParcelWriter.writeFieldHeader(parcel, 13, 4);
        parcel.writeInt(this.screenOrientation);
        ParcelWriter.writeList(parcel, 14, this.testDevices);
        ParcelWriter.writeBundle(parcel, 15, this.customTargeting);
        ParcelWriter.writeFieldHeader(parcel, 16, 4);
        // Booleans go out as the int 1 or 0 under a 4-byte header.
        parcel.writeInt(this.debugEnabled ? 1 : 0);
        // Ids skip here, from 16 to 18. Across the whole method, 17, 22 to 24, 32, 38 and 62 are
        // never written.
        ParcelWriter.writeFieldHeader(parcel, 18, 4);
        parcel.writeInt(this.widthPixels);
        ParcelWriter.writeFieldHeader(parcel, 19, 4);
        parcel.writeInt(this.heightPixels);
        ParcelWriter.writeFieldHeader(parcel, 20, 4);
        parcel.writeFloat(this.density);
        ParcelWriter.writeString(parcel, 21, this.adMarkup);
        ParcelWriter.writeFieldHeader(parcel, 25, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeString(parcel, 26, this.requestId);
        ParcelWriter.writeList(parcel, 27, this.mediaUrls);
        ParcelWriter.writeString(parcel, 28, this.basePath);
        ParcelWriter.writeParcelable(parcel, 29, this.appSettings, flags);
        ParcelWriter.writeList(parcel, 30, this.clickUrls);
        ParcelWriter.writeFieldHeader(parcel, 31, 8);
        parcel.writeLong(this.lastUpdated);
        ParcelWriter.writeString(parcel, 33, this.activityName);
        ParcelWriter.writeFieldHeader(parcel, 34, 4);
        parcel.writeFloat(this.scale);
        ParcelWriter.writeFieldHeader(parcel, 35, 4);
        parcel.writeInt(this.rotation);
        ParcelWriter.writeFieldHeader(parcel, 36, 4);
        parcel.writeInt(this.viewFlags);
        ParcelWriter.writeFieldHeader(parcel, 37, 4);
        parcel.writeInt(this.isFullScreen ? 1 : 0);
        ParcelWriter.writeString(parcel, 39, this.mimeType);
        ParcelWriter.writeFieldHeader(parcel, 40, 4);
        parcel.writeInt(this.isTestMode ? 1 : 0);
        ParcelWriter.writeString(parcel, 41, this.errorMessage);
        ParcelWriter.writeFieldHeader(parcel, 42, 4);
        parcel.writeInt(this.isInterstitial ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 43, 4);
        parcel.writeInt(this.errorCode);
        ParcelWriter.writeBundle(parcel, 44, this.bundleAssets);
        ParcelWriter.writeString(parcel, 45, this.contentId);
        ParcelWriter.writeParcelable(parcel, 46, this.adSizeRange, flags);
        ParcelWriter.writeFieldHeader(parcel, 47, 4);
        parcel.writeInt(this.isPrerendered ? 1 : 0);
        ParcelWriter.writeBundle(parcel, 48, this.signalsBundle);
        ParcelWriter.writeString(parcel, 49, this.signals);
        ParcelWriter.writeString(parcel, 50, this.adFormat);
        ParcelWriter.writeString(parcel, 51, this.nonce);
        ParcelWriter.writeFieldHeader(parcel, 52, 4);
        parcel.writeInt(this.isNativeAd ? 1 : 0);
        List layoutIds = this.layoutIds;
        // A null list writes nothing for id 53, not even a header.
        if (layoutIds != null) {
            // This field is built by hand: a nested header, then the count, then each value,
            // closed by endHeader. For example, [7, 9] is written as 2, 7, 9.
            int size = ParcelWriter.beginHeader(parcel, 53);
            parcel.writeInt(layoutIds.size());
            for (Object id : layoutIds) {
                parcel.writeInt((Integer) id);
            }
            ParcelWriter.endHeader(parcel, size);
        }
        ParcelWriter.writeString(parcel, 54, this.templateId);
        ParcelWriter.writeList(parcel, 55, this.adSlots);
        ParcelWriter.writeFieldHeader(parcel, 56, 4);
        parcel.writeInt(this.refreshRate);
        ParcelWriter.writeFieldHeader(parcel, 57, 4);
        parcel.writeInt(this.isBackground ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 58, 4);
        parcel.writeInt(this.isLowMemory ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 59, 4);
        parcel.writeInt(this.isUserOptIn ? 1 : 0);
        ParcelWriter.writeList(parcel, 60, this.trackingEvents);
        ParcelWriter.writeString(parcel, 61, this.cookieValue);
        ParcelWriter.writeParcelable(parcel, 63, this.appVersionInfo, flags);
        ParcelWriter.writeString(parcel, 64, this.cacheKey);
        ParcelWriter.writeBundle(parcel, 65, this.metaBundle);
        // Closing the outer header last lets it cover every field written above.
        ParcelWriter.endHeader(parcel, pos);
    }
}
