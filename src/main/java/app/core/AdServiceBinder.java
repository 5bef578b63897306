/*
 * Declares the methods a bound ad service exposes across an Android binder, as an IInterface. It
 * groups listener setters, Bundle-taking and Bundle-returning calls, string, list and numeric
 * getters, and accessors returning other binder types such as AdAssetBinder and ServiceBinder2.
 * Only the signatures are declared here, so call order and threading are up to the implementing
 * class.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzdf;
import com.google.android.gms.ads.internal.client.zzdj;
import com.google.android.gms.ads.internal.client.zzdt;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.client.zzed;

import java.util.List;

/**
 * Binder interface of an ad service.
 */
public interface AdServiceBinder extends IInterface {
    void zzD();

    boolean performAction(Bundle bundle);

    void destroy();

    void setAdListener(AdServiceInterface listener);

    boolean isReady();

    void setRequestConfig(zzdj configuration);

    ServiceBinder2 zzF();

    List zzf();

    String zze();

    void saveState(Bundle outState);

    List zzz();

    AdAssetBinder zzh();

    zzea zzH();

    String zzg();

    void zzE();

    void setAdSize(zzdt adSize);

    String zzi();

    String zzj();

    Bundle zzw();

    /**
     * Paired with setDuration below, both carry long values.
     */
    long getTimestamp();

    void setDuration(long duration);

    double zzk();

    boolean zzA();

    String zzl();

    void zzp();

    zzed zzn();

    VideoInfo zzq();

    void restoreState(Bundle savedInstanceState);

    ye0 zzu();

    ye0 zzv();

    void logEvent(Bundle bundle);

    String zzm();

    void setAppEventListener(zzdf eventListener);
}
