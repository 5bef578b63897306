/*
 * Gathers static one-line forwards to Android notification, icon, view configuration, menu item,
 * text view and service APIs. Each one passes its arguments straight through to the platform call.
 */
package app.core;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.widget.TextView;

public abstract class UiCompat {
    public static Notification.Builder createBuilder(Context context, String channelId) {
        // The builder is bound to the notification channel named by channelId.
        return new Notification.Builder(context, channelId);
    }

    public static Icon createAdaptiveIcon(Bitmap bitmap) {
        // The bitmap is treated as an adaptive icon, so the system may crop its edges with a mask
        // shape.
        return Icon.createWithAdaptiveBitmap(bitmap);
    }

    public static float getHorizontalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        // alphaModifiers is a KeyEvent meta-state mask that must be held together with alphaChar.
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }

    public static void setAutoSizeUniform(TextView button, int minimum, int maximum) {
        // Step granularity is 1, and unit 2 is TypedValue.COMPLEX_UNIT_SP, so minimum and maximum
        // are read as scaled pixels.
        button.setAutoSizeTextTypeUniformWithConfiguration(minimum, maximum, 1, 2);
    }

    public static void setBadgeIconTypeNone(Notification.Builder builder) {
        // 0 is Notification.BADGE_ICON_NONE, so no badge icon is shown.
        builder.setBadgeIconType(0);
    }

    public static void setContentDescription(MenuItem item, CharSequence contentDescription) {
        item.setContentDescription(contentDescription);
    }

    public static void setGroupAlertBehavior(Notification.Builder builder, int groupAlertBehavior) {
        builder.setGroupAlertBehavior(groupAlertBehavior);
    }

    public static void setIconTintList(MenuItem item, ColorStateList iconTintList) {
        item.setIconTintList(iconTintList);
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode iconTintMode) {
        item.setIconTintMode(iconTintMode);
    }

    public static void setNumericShortcut(MenuItem item, char chr, int value2) {
        item.setNumericShortcut(chr, value2);
    }

    public static void clearSettingsText(Notification.Builder builder) {
        // Passing null clears any settings text set earlier.
        builder.setSettingsText(null);
    }

    public static void clearShortcutId(Notification.Builder builder) {
        builder.setShortcutId(null);
    }

    public static void setTimeoutAfter(Notification.Builder builder, long durationMs) {
        // After durationMs milliseconds the system cancels the notification if it is still
        // showing.
        builder.setTimeoutAfter(durationMs);
    }

    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        item.setTooltipText(tooltipText);
    }

    public static void startForegroundServiceCompat(Context context, Intent serviceIntent) {
        // The started service must then call startForeground promptly, as the platform requires.
        context.startForegroundService(serviceIntent);
    }
}
