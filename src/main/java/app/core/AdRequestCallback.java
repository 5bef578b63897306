/*
 * Records the outcome of one ad load in a shared tracker. On success or failure it measures the
 * time since startTime, reports it when reporting is enabled, then stores an AdRecord for the
 * loader factory and logs it. All tracker updates run under the tracker's monitor. Once the
 * tracker is finished, no record or log entry is added, but reporting and failed-request storage
 * still take place.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zze;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class AdRequestCallback implements RequestCallback {
  public final String adUnitId;
  public final long startTime;
  public final AdRequestFactory requestFactory;
  public final AdSize adSize;
  public final LoaderFactory loaderFactory;
  public final ResourceLoader resourceLoader;
  public final AdTracker tracker;
  

  @Override
  public final void onSuccess(Object result) {
    AdTracker currentTracker = tracker;
    // The elapsed value only makes sense if startTime also came from elapsedRealtime.
    long now =  SystemClock.elapsedRealtime(); 
    long elapsed = now-startTime;
    synchronized(currentTracker) {
      if (currentTracker.enabled)
        currentTracker.reporter.report(resourceLoader, loaderFactory, 0, null, elapsed);
      if (currentTracker.finished)
        return;
      LoaderFactory factory = loaderFactory;
      // A success keeps an existing record and only updates its duration; otherwise it adds a new
      // record with reason 0.
      if (currentTracker.hasRecord(factory))((AdRecord) currentTracker.records.get(factory)).duration = elapsed;
      else currentTracker.records.put(factory, new AdRecord(adUnitId,factory.format, 0, elapsed,null));
      currentTracker.logger.log(factory, elapsed, null, true);
    }
  }
  
  
  @Override
  public final void onFailure(Throwable error) {
    AdTracker currentTracker = tracker;
    long now =  SystemClock.elapsedRealtime(); 
    long elapsed = now-startTime;
    int reason;
    Integer errorCode;
    // Reason codes are: timeout 2, LoadException 3, cancellation 4, SignalException 5,
    // BaseException2 1 or 6, anything else 6.
    if (error instanceof TimeoutException) {
      reason = 2;
      errorCode = null;
    } else if (error instanceof LoadException) {
      reason = 3;
      errorCode = null;
    } else if (error instanceof CancellationException) {
      reason = 4;
      errorCode = null;
    } else if (error instanceof SignalException) {
      reason = 5;
      errorCode = null;
    } else if (error instanceof BaseException2) {
      // Reason 1 is used only when the converted error's zza equals 3.
      reason = DimensUtils.toAdError(error).zza == 3 ? 1 : 6;
      zze cause;
      // An error code is kept only when the flag is on and the error is an AdException that
      // carries a non-null inner error.
      if ((Boolean) zzbd.zzc().a(Flags.errorCodeReporting) && error instanceof AdException
          && (cause = ((AdException) error).error) != null)
        errorCode = cause.zza;
      else
        errorCode = null;
    } else {
      reason = 6;
      errorCode = null;
    }
    synchronized(currentTracker) {
      if (currentTracker.enabled){
      currentTracker.reporter.report(resourceLoader, loaderFactory, reason,error instanceof AdException?(AdException)error:null, elapsed);
      }if ((Boolean) zzbd.zzc().a(Flags.failedRequestStorage))
        currentTracker.storage.save(requestFactory.create(adSize,loaderFactory,loaderFactory.adType), loaderFactory.adSlot);
      if (currentTracker.finished)
        return;
      // A failure replaces any earlier record for this factory.
      currentTracker.records.put(loaderFactory, new AdRecord(adUnitId,loaderFactory.format, reason, elapsed,errorCode));
     zze adError = DimensUtils.toAdError(error); 
      // When the code is 3 or 0 and the nested detail has a non-empty zzc, the error is rewrapped
      // as an AdException with code 13 carrying that detail before logging.
      if (adError.zza == 3 ||adError.zza == 0)if(adError.zzd != null &&!adError.zzd.zzc.equals("")) adError = DimensUtils.toAdError(new AdException(13,
                    adError.zzd));
     LoaderFactory factory=loaderFactory;
     currentTracker.logger.log(factory, elapsed,adError,false);
    }
  }
  
  
  public AdRequestCallback(AdTracker tracker, long startTime, ResourceLoader resourceLoader, LoaderFactory loaderFactory, String adUnitId, AdRequestFactory requestFactory,AdSize adSize) {
    this.startTime = startTime;
    this.resourceLoader = resourceLoader;
    this.loaderFactory = loaderFactory;
    this.adUnitId = adUnitId;
    this.requestFactory = requestFactory;
    this.adSize = adSize;
    // A null tracker fails here at construction instead of later in a callback.
    Objects.requireNonNull(tracker);
    this.tracker = tracker;
  }
}
