/*
 * Receives ad lifecycle callbacks and passes each one to one of the collaborators given to the
 * constructor, mostly by calling a tracker or notifying listeners with a status or event constant.
 * Several callbacks have empty bodies. Failure codes and failure messages are wrapped in a zze and
 * routed through onAdError, so they reach metadataHandler after the same conversion as direct
 * errors. The impression and end callbacks both lock shutdownHandler and share its dirty flag,
 * which decides whether LOADED is still emitted.
 */
package app.core;

import com.google.android.gms.ads.internal.client.zze;

public class AdEventListener extends AdListenerAdapter {
  public final AdListenerTarget adListener;
  public final ClickTracker clickHandler;
  public final LeaveTracker leaveHandler;
  public final VisibilityTracker visibilityHandler;
  public final ContextSetCallback loadHandler;
  public final ResponseTracker responseHandler;
  public final ErrorTracker errorHandler;
  public final SetBackedCalendar shutdownHandler;
  public final StateTracker stateHandler;
  public final MetadataTracker metadataHandler;

  public AdEventListener(AdListenerTarget adListener, ClickTracker clickHandler,
                         LeaveTracker leaveHandler,
                         VisibilityTracker visibilityHandler,
                         ContextSetCallback loadHandler,
                         ResponseTracker responseHandler,
                         ErrorTracker errorHandler,
                         SetBackedCalendar shutdownHandler, StateTracker stateHandler,
                         MetadataTracker metadataHandler) {
    this.adListener = adListener;
    this.clickHandler = clickHandler;
    this.leaveHandler = leaveHandler;
    this.visibilityHandler = visibilityHandler;
    this.loadHandler = loadHandler;
    this.responseHandler = responseHandler;
    this.errorHandler = errorHandler;
    this.shutdownHandler = shutdownHandler;
    this.stateHandler = stateHandler;
    this.metadataHandler = metadataHandler;
  }

  @Override
  public final void onAppEvent(AppEventData appEventData, String eventType) {
  }

  @Override
  public final void onAdError(zze error) {
    // Converts the error with the fixed argument 8 before forwarding it, so metadataHandler only
    // receives the converted error from this method.
    zze converted = DimensUtils.convertError(8, error);
    metadataHandler.handleError(converted);
  }

  @Override
  public final void onDataReceived(String key, String value) {
    responseHandler.handleData(key, value);
  }

  @Override
  public final void onCodeChanged(int code, String text) {
  }

  @Override
  public final void onAdImpression() {
    // Locking shutdownHandler makes the dirty check, the LOADED notification and the setting of
    // dirty a single step with respect to onAdEnded, which takes the same lock.
    synchronized (shutdownHandler) {
      if (!shutdownHandler.dirty) {
        shutdownHandler.notifyListeners(AdStatus.LOADED);
        shutdownHandler.dirty = true;
      }
      // CLICKED is sent on every impression. If dirty starts false, the first impression emits
      // LOADED and then CLICKED, and later impressions emit only CLICKED.
      shutdownHandler.notifyListeners(AdAction.CLICKED);
    }
  }

  @Override
  public void onAdSize(AdSizeInfo ad) {
    // default no-op
  }

  @Override
  public void onAdOpened() {
    shutdownHandler.notifyListeners(AdEvent.OPENED);
  }

  @Override
  public final void onStatusCode(int code) {
  }

  @Override
  public void onAdPreload() {
    // default no-op
  }

  @Override
  public void onResponseReceived(AdResponse response) {
    // default no-op
  }

  @Override
  public final void onResultError(zze error) {
  }

  @Override
  public final void onAdClicked() {
    // The ad listener is told first, and the click is tracked afterwards.
    adListener.onAdClicked();
    clickHandler.track();
  }

  @Override
  public final void onAdClosed() {
    errorHandler.reportError(4);
  }

  @Override
  public final void onAdLeftApp() {
    visibilityHandler.update();
  }

  @Override
  public final void onAdLoaded() {
    // errorHandler is notified before stateHandler publishes SHOWN.
    errorHandler.notifyError();
    stateHandler.notifyListeners(AdStatus.SHOWN);
  }

  @Override
  public final void onAdOpenedLoad() {
    loadHandler.notifyListeners();
  }

  @Override
  public void onAdLeave() {
    leaveHandler.leave();
    stateHandler.notifyListeners(ConfigValue.AD_LEFT);
  }

  @Override
  public void onAdEnded() {
    synchronized (shutdownHandler) {
      shutdownHandler.notifyListeners(CallbackDispatcher.VIDEO_CALLBACK_TYPE);
      // Setting dirty after the end event means a later onAdImpression no longer emits LOADED.
      shutdownHandler.dirty = true;
    }
  }

  @Override
  public final void onAdDismissed() {
    shutdownHandler.notifyListeners(ConfigValue.AD_SHUT);
  }

  @Override
  public final void onFailureCode(int code) {
    // Builds a failure with the given code and an empty message, then reuses onAdError so the same
    // conversion applies.
    onAdError(new zze(code, "", "undefined", null, null));
  }

  @Override
  public final void onFailureMessage(String message) {
    // Message-only failures use code 0 and follow the same path through onAdError.
    onAdError(new zze(0, message, "undefined", null, null));
  }

  @Override
  public void onAdUnknown() {
    // default no-op
  }
}
