/*
 * Serves binder transactions for a native content ad, answering each transaction code from an
 * AdContent, a ContentAdCallback or the stored ad id. Read codes (3 to 9, 11, 15, 16) take one
 * value from adContent and write it after the no-exception header. Code 2 wraps the callback, and
 * code 17 returns adId. Codes 10 and 12 to 14 forward release, click, impression and touch events
 * to the callback. Any other code returns false.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzed;

import java.util.List;

public final class NativeContentAdStub extends BinderStub implements NativeContentAdApi {

  public final String adId;
  public final ContentAdCallback callback;
  public final AdContent adContent;

  public NativeContentAdStub(String adId, ContentAdCallback callback, AdContent adContent) {
    super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
    this.adId = adId;
    this.callback = callback;
    this.adContent = adContent;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 2:
        // The callback is wrapped in a RemoteObjectWrapper so it can be written with
        // writeInterface, like the other interface replies.
        RemoteObjectWrapper wrapped = new RemoteObjectWrapper(callback);
        // Each handled code writes the no-exception header before its payload, because the caller
        // reads the reply in that order.
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, wrapped);
        return true;

      case 3:
        String headline = adContent.getHeadline();
        reply.writeNoException();
        reply.writeString(headline);
        return true;

      case 4:
        List imageList = adContent.getImages();
        reply.writeNoException();
        reply.writeList(imageList);
        return true;

      case 5:
        String body = adContent.getBody();
        reply.writeNoException();
        reply.writeString(body);
        return true;

      case 6:
        ImageHolder logo;
        // The logo field is read directly while holding adContent's monitor, so the read is
        // ordered with any other block synchronized on that same object.
        synchronized (adContent) { logo = adContent.logo; }
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, logo);
        return true;

      case 7:
        String callToAction = adContent.getCallToAction();
        reply.writeNoException();
        reply.writeString(callToAction);
        return true;

      case 8:
        String advertiser = adContent.getAdvertiser();
        reply.writeNoException();
        reply.writeString(advertiser);
        return true;

      case 9:
        Bundle extras = adContent.getExtras();
        reply.writeNoException();
        ParcelUtil.writeParcelable(reply, extras);
        return true;

      case 10:
        callback.release();
        reply.writeNoException();
        return true;

      case 11:
        zzed videoController = adContent.getVideoController();
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, videoController);
        return true;

      case 12:
        // The Bundle argument is read and the parcel is checked as fully consumed before the
        // callback runs, so a malformed request fails before any click is reported.
        Bundle clickData = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
        ParcelUtil.checkDataConsumed(data);
        callback.performClick(clickData);
        reply.writeNoException();
        return true;

      case 13:
        Bundle impressionData = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
        ParcelUtil.checkDataConsumed(data);
        boolean recorded = callback.recordImpression(impressionData);
        reply.writeNoException();
        // The boolean result goes over the parcel as an int, 1 for true and 0 for false.
        reply.writeInt(recorded ? 1 : 0);
        return true;

      case 14:
        Bundle touchData = (Bundle) ParcelUtil.readParcelable(data, Bundle.CREATOR);
        ParcelUtil.checkDataConsumed(data);
        callback.reportTouchEvent(touchData);
        reply.writeNoException();
        return true;

      case 15:
        AdMediaContent mediaContent = adContent.getMediaContent();
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, mediaContent);
        return true;

      case 16:
        RemoteObject image = adContent.getRemoteObject();
        reply.writeNoException();
        ParcelUtil.writeInterface(reply, image);
        return true;

      case 17:
        String id = adId;
        reply.writeNoException();
        reply.writeString(id);
        return true;

      default:
        // Unknown codes return false and leave reply unwritten.
        return false;
    }
  }
}
