/*
 * Combines many unrelated behaviours in one class, chosen by kind and backed by two untyped slots,
 * primary and secondary, whose contents each constructor fixes. Among them are a MediaCodec
 * adapter (kind 24), a consent request builder, future callbacks (onSuccess and onFailure switch
 * on kind), an AES-CMAC tag generator (kind 17), a package signature check, shared-preference
 * storage, and collection and sending of ad ping parameters (kind 1). Each method casts the slots
 * to the types its matching constructor stored, so a method called on an instance built by another
 * constructor fails with a ClassCastException. Only createWithParams and getParamsView replace
 * secondary after construction, and both are synchronized.
 */
package app.core;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.DisplayCutout;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zze;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzt;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.util.zzbo;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import smp.CommonUtils;

/**
 * Every interface method here is meaningful only for the kinds whose constructor stored the slot
 * types it casts to; the callback methods onSuccess and onFailure instead branch on kind
 * themselves.
 */
public final class ServiceHolder
        implements CodecOps,
                NativeAd.OnNativeAdLoadedListener,
                TaskSource,
                RemoteDispatch,
                CallbackSink,
                ParamSource,
                ByteCodec,
                FrameSink,
                zze,
                ProviderHook,
                OutputSink,
                FutureResolver,
                DatabaseFunction {

    public static ServiceHolder instance;

    // Selects which of the merged behaviours this instance serves.
    public int kind;
    /**
     * Set exactly once by each constructor; its type depends entirely on which constructor ran.
     */
    public final Object primary;
    /**
     * Not final because createWithParams stores the latest SetParams here, and getParamsView
     * caches its snapshot here on first use.
     */
    public Object secondary;

    /**
     * Kind 0: keeps the name and handler for onSuccess, which registers them on the WebViewHandle
     * it receives; scriptExecutor is only checked for null and not stored.
     */
    public ServiceHolder(ScriptExecutor scriptExecutor, String name, MessageHandler messageHandler) {
        this.kind = 0;
        this.primary = name;
        this.secondary = messageHandler;
        Objects.requireNonNull(scriptExecutor);
    }

    /**
     * Kind 1: primary is a concurrent map that addParam fills, and secondary supplies the executor
     * and params manager that sendParams and the queue methods use.
     */
    public ServiceHolder(SharedPrefs sharedPrefs) {
        this.kind = 1;
        this.secondary = sharedPrefs;
        this.primary = new ConcurrentHashMap();
    }

    /**
     * Kind 6: secondary stays null until createWithParams stores a SetParams, so getParams returns
     * null before that.
     */
    public ServiceHolder(HostCallbacks hostCallbacks) {
        this.kind = 6;
        this.primary = hostCallbacks;
    }

    /**
     * Kind 15 pairs a MultiStateHolder with a ten-element long array that multiplyCoordinates
     * fills; kind 18 starts an empty HashMap with secondary null, which getParamsView relies on
     * for its lazy snapshot; any other kind builds an AngleList sharing the same SlotHolder held
     * in primary.
     */
    public ServiceHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                Object multiStateHolder = new MultiStateHolder(27);
                this.primary = multiStateHolder;
                this.secondary = new long[10];
                return;
            case 18:
                this.primary = new HashMap();
                return;
            default:
                SlotHolder slotHolder = new SlotHolder(23);
                this.primary = slotHolder;
                this.secondary = new AngleList(24, slotHolder);
                return;
        }
    }

    /**
     * Kind 14 keeps the application context and a fresh AdContext for createService; any other
     * kind keeps the package name and the "paid_storage_sp" preferences, opened with mode 0
     * (MODE_PRIVATE), for storePref and queueRemoveTask.
     */
    public ServiceHolder(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                AdContext adContext = new AdContext(9);
                this.primary = context.getApplicationContext();
                this.secondary = adContext;
                return;
            default:
                this.primary = context.getPackageName();
                this.secondary = context.getSharedPreferences("paid_storage_sp", 0);
                return;
        }
    }

    /**
     * Stores both objects as given; the boolean only separates this signature from the other
     * two-object constructor and is ignored.
     */
    public ServiceHolder(Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * The arguments are taken with the secondary object before the primary one, the reverse of the
     * four-argument constructor.
     */
    public ServiceHolder(int kind, Object second, Object first) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Kind 24 wraps a codec. On API 35 and later, with a ConfigBuilder given, the codec is added
     * to the LoudnessCodecController in configBuilder.second and, when there is no controller or
     * the add succeeds, recorded in the HashSet in configBuilder.first; the check fails if the
     * codec was already in the set, because HashSet.add returns false for a duplicate.
     */
    public ServiceHolder(MediaCodec mediaCodec, ConfigBuilder configBuilder) {
        this.kind = 24;
        this.primary = mediaCodec;
        this.secondary = configBuilder;
        if (Build.VERSION.SDK_INT >= 35 && configBuilder != null) {
            LoudnessCodecController controller = (LoudnessCodecController) configBuilder.second;
            if (controller == null || controller.addMediaCodec(mediaCodec)) {
                CommonUtils.checkState(((HashSet) configBuilder.first).add(mediaCodec));
            }
        }
    }

    private final void handleError(Throwable th) {
    }

    private final void handleResult(Object obj) {
    }

    /**
     * Builds a consent request from the application in primary and the ConsentStore in secondary;
     * it throws ConsentError with code 3 when the manifest holds no application ID, and the
     * activity is read only for display cutouts on API 28 and later.
     */
    public ConsentRequest buildConsentRequest(HostActivity activity, ConsentParams params) throws ConsentError {
        Context application = (Application) this.primary;
        ArrayList testDeviceIds = new ArrayList<>();
        Context applicationContext = application.getApplicationContext();
        // 1 when running on an emulator or when the device's hashed ID is in testDeviceIds; it
        // decides below whether the previewing debug flag is sent.
        int debugEnabled = !EmulatorCheck.isEmulator() && !testDeviceIds.contains(DeviceIds.hashedId(applicationContext)) ? 0 : 1;
        ConsentRequest request = new ConsentRequest(0);
        request.storedValues = Collections.EMPTY_MAP;
        request.debugFlags = Collections.EMPTY_LIST;
        String missingLabel = null;
        String appId;
        // TextUtils.isEmpty(null) is true, so the ID is always read from the manifest meta-data
        // branch.
        if (!TextUtils.isEmpty(null)) {
            appId = null;
        } else {
            BaseBundle metaData = null;
            try {
                // Flag 128 is PackageManager.GET_META_DATA; without it the returned metaData is
                // null and the ID lookup would find nothing.
                metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                // Leaves the meta-data unset.
            }
            if (metaData != null) {
                appId = metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            } else {
                appId = null;
            }
            // An absent meta-data bundle and an empty value both end here, so the request is never
            // built without an application ID.
            if (TextUtils.isEmpty(appId)) {
                throw new ConsentError(3,
                        "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
            }
        }
        request.appId = appId;
        List flags;
        if (debugEnabled == 0) {
            flags = Collections.EMPTY_LIST;
        } else {
            ArrayList enabledFlags = new ArrayList<>();
            flags = enabledFlags;
            enabledFlags.add(DebugFlag.PREVIEWING_DEBUG_MESSAGES);
        }
        request.debugFlags = flags;
        // Replaces the empty map set above with everything the ConsentStore holds.
        request.storedValues = ((ConsentStore) this.secondary).readAll();
        request.tagForUnderAge = Boolean.FALSE;
        request.languageCode = Locale.getDefault().toLanguageTag();
        ConsentRequest.Device deviceInfo = new ConsentRequest.Device();
        deviceInfo.osType = 1;
        int sdkInt = Build.VERSION.SDK_INT;
        deviceInfo.sdkVersion = sdkInt;
        deviceInfo.model = Build.MODEL;
        deviceInfo.osType = 2;
        request.deviceInfo = deviceInfo;
        Configuration configuration = application.getResources().getConfiguration();
        application.getResources().getConfiguration();
        ScreenInfo screenInfo = new ScreenInfo(16, false);
        List cutouts = Collections.EMPTY_LIST;
        screenInfo.cutouts = cutouts;
        screenInfo.widthDp = configuration.screenWidthDp;
        screenInfo.heightDp = configuration.screenHeightDp;
        // Density is the display-metrics scale factor, widened to double; for example 2.625 on a
        // typical 420 dpi screen.
        screenInfo.density = (double) application.getResources().getDisplayMetrics().density;
        // Display cutouts exist only from API 28. Each step can yield null: a missing window, a
        // decor view, or root insets before the view is attached. Any null leaves cutouts as the
        // empty list.
        if (sdkInt >= 28) {
            Window window = activity.getWindow();
            View view;
            if (window == null) {
                view = null;
            } else {
                view = window.getDecorView();
            }
            WindowInsets insets;
            if (view == null) {
                insets = null;
            } else {
                insets = view.getRootWindowInsets();
            }
            DisplayCutout cutout;
            if (insets == null) {
                cutout = null;
            } else {
                cutout = insets.getDisplayCutout();
            }
            if (cutout != null) {
                Checks.checkNotNull(cutout);
                ArrayList cutoutRects = new ArrayList<>();
                cutouts = cutoutRects;
                // Copies each non-null bounding rectangle into a CutoutRect, one entry per
                // rectangle, in the order the platform returns them.
                for (Rect rect : cutout.getBoundingRects()) {
                    if (rect != null) {
                        CutoutRect cutoutRect = new CutoutRect();
                        cutoutRect.left = rect.left;
                        cutoutRect.right = rect.right;
                        cutoutRect.top = rect.top;
                        cutoutRect.bottom = rect.bottom;
                        cutoutRects.add(cutoutRect);
                    }
                }
            }
        }
        screenInfo.cutouts = cutouts;
        request.screenInfo = screenInfo;
        PackageInfo packageInfo = null;
        try {
            // Only the version depends on this lookup; if it fails, the version stays unset while
            // package name and label are still filled.
            packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Leaves the version unset.
        }
        AppInfo appInfo = new AppInfo(17, false);
        appInfo.packageName = application.getPackageName();
        CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
        // A null label leaves appInfo.label as null.
        appInfo.label = applicationLabel != null ? applicationLabel.toString() : missingLabel;
        if (packageInfo != null) {
            // On API 28 and later the long version code, which includes the major version, is
            // used; older devices give the int versionCode. For example, versionCode 42 becomes
            // "42".
            appInfo.version = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
        }
        request.appInfo = appInfo;
        request.sdkInfo = new SdkInfo((byte) 0, 10);
        return request;
    }

    @Override
    public void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                ((WebViewHandle) result).addHandler((String) this.primary, (MessageHandler) this.secondary);
                return;
            case 3:
                // Kind 3 receives a descriptor carrying the signals. When the
                // sendSignalsWithRequest flag is on, it also sends the AdSignals, first stamping
                // "binder-call-start" in epoch milliseconds if recordBinderCallStart is on and
                // extras exist; otherwise only the descriptor goes. A RemoteException is logged
                // and swallowed.
                ByteSink byteSink = (ByteSink) this.secondary;
                AdSignals adSignals = (AdSignals) this.primary;
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) result;
                try {
                    if (((Boolean) zzbd.zzc().get(AppContextHolder.sendSignalsWithRequest)).booleanValue()) {
                        if (((Boolean) zzbd.zzc().get(AppContextHolder.recordBinderCallStart)).booleanValue()) {
                            BaseBundle extras = adSignals.extras;
                            if (extras != null) {
                                ((Diagnostics) com.google.android.gms.ads.internal.zzt.zzk()).getClass();
                                extras.putLong("binder-call-start", System.currentTimeMillis());
                            }
                        }
                        byteSink.onSignalsWithRequest(parcelFileDescriptor, adSignals);
                    } else {
                        byteSink.onSignals(parcelFileDescriptor);
                    }
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
                    return;
                }
            case 7:
                // Under the queue's lock, clears the pending marker and puts this item back at the
                // head of the deque, then starts the next item only while state is 1; onFailure
                // clears pending without re-queueing.
                synchronized (((MessageQueue) this.secondary)) {
                    ((MessageQueue) this.secondary).pending = null;
                    ((ArrayDeque) ((MessageQueue) this.secondary).items).addFirst((QueueItem) this.primary);
                    if (((MessageQueue) this.secondary).state == 1) {
                        ((MessageQueue) this.secondary).processNext();
                    }
                }
                return;
            case 8:
                ((TaskFactory) ((RequestParams) this.secondary).owner).config.post(new RotationMatrix(22, (TaskKey) this.primary));
                return;
            default:
                return;
        }
    }

    @Override
    public int dequeueInputBufferIndex() {
        // Timeout 0 makes this non-blocking: it returns a buffer index, or -1
        // (INFO_TRY_AGAIN_LATER) when no input buffer is free.
        return ((MediaCodec) this.primary).dequeueInputBuffer(0L);
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) this.primary).getOutputFormat();
    }

    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int dequeueOutputBuffer;
        // Skips the "output buffers changed" signal.
        do {
            dequeueOutputBuffer = ((MediaCodec) this.primary).dequeueOutputBuffer(bufferInfo, 0L);
        } while (dequeueOutputBuffer == -3);
        return dequeueOutputBuffer;
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return ((MediaCodec) this.primary).getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return ((MediaCodec) this.primary).getOutputBuffer(index);
    }

    @Override
    public boolean registerBufferAvailableListener(ActivityHostSlot listener) {
        // Always false, so callers get no buffer-available callbacks and must poll the dequeue
        // methods.
        return false;
    }

    @Override
    public void setVideoScalingMode(int mode) {
        ((MediaCodec) this.primary).setVideoScalingMode(mode);
    }

    @Override
    public void detachOutputSurface() {
        ((MediaCodec) this.primary).detachOutputSurface();
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) this.primary).setOutputSurface(surface);
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        ((MediaCodec) this.primary).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, CryptoFrame cryptoFrame, long presentationTimeUs, int flags) {
        // The codec reads encryption details from the frame's CryptoInfo; as with plain input, the
        // data starts at offset 0.
        MediaCodec.CryptoInfo cryptoInfo = cryptoFrame.cryptoInfo;
        ((MediaCodec) this.primary).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeNs) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, renderTimeNs);
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) this.primary).setParameters(bundle);
    }

    @Override
    public void subscribeToVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.primary).subscribeToVendorParameters(arrayList);
    }

    @Override
    public byte[] computeMac(int outputLength, byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException {
        // An AES-CMAC tag is 16 bytes, so longer outputs cannot be produced and are rejected
        // before any key setup.
        if (outputLength > 16) {
            throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
        }
        Provider provider = (Provider) this.secondary;
        SecretKeySpec key = (SecretKeySpec) this.primary;
        // Uses the provider given at construction; NoSuchAlgorithmException propagates if it lacks
        // "AESCMAC".
        Mac mac = Mac.getInstance("AESCMAC", provider);
        mac.init(key);
        byte[] tag = mac.doFinal(data);
        // A 16-byte request returns the full tag array; shorter lengths keep the prefix, e.g. 10
        // returns tag bytes 0 to 9, and a negative length makes Arrays.copyOf throw
        // NegativeArraySizeException.
        if (outputLength == tag.length) {
            return tag;
        }
        return Arrays.copyOf(tag, outputLength);
    }

    /**
     * Records setParams for getParams even when it is null, so create clears earlier params. With
     * params and AdSignals both present, the adapter is built from the params' factory; otherwise
     * the HostCallbacks stored by the kind 6 constructor create it.
     */
    public synchronized AdapterParams createWithParams(ConfigBuilder configBuilder, RequestContext requestContext, SetParams setParams) {
        this.secondary = setParams;
        if (setParams != null) {
            AdSignals adSignals = (AdSignals) configBuilder.first;
            if (adSignals != null) {
                AdapterFactory factory = setParams.getFactory();
                return factory.build(factory.prepare(OrientationUtil.wrap(adSignals)));
            }
        }
        return ((HostCallbacks) this.primary).createAdapter(configBuilder, requestContext, setParams);
    }

    @Override
    public AdapterParams create(ConfigBuilder configBuilder, RequestContext requestContext) {
        return createWithParams(configBuilder, requestContext, null);
    }

    @Override
    public void accept(Object client, ResultCallback callback) {
        ResultHandler2 handler = (ResultHandler2) this.primary;
        DateTimeDialog dialog = (DateTimeDialog) this.secondary;
        ResultItem item = (ResultItem) client;
        SparseArray listeners = handler.listeners;
        item.send(dialog, new ResultForwarder(callback, listeners));
    }

    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                return;
            case 3:
                try {
                    ((ByteSink) this.secondary).reportError(zzba.zza(th));
                    return;
                } catch (RemoteException e) {
                    com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
                    return;
                }
            case 7:
                synchronized (((MessageQueue) this.secondary)) {
                    ((MessageQueue) this.secondary).pending = null;
                }
                return;
            case 8:
                ((TaskFactory) ((RequestParams) this.secondary).owner).config.post(new ConfigBuilder(3, (TaskKey) this.primary, th));
                return;
            default:
                ResultHandlerSlot slot = (ResultHandlerSlot) this.secondary;
                slot.setFailure(th);
                slot.complete(false);
                ((ResultHolder) this.primary).deliver(slot);
                return;
        }
    }

    @Override
    public void execute(ThrowingTask task) {
        // Runs the task on the calling thread before returning; nothing is queued.
        task.run();
    }

    @Override
    public Object attachCompleter(FutureCompleter completer) {
        Context context = (Context) this.primary;
        CertificateSource certificates = (CertificateSource) this.secondary;
        if (Build.VERSION.SDK_INT < 31) {
            completer.set("");
            return "";
        }
        try {
            String packageName = context.getPackageName();
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            String[] releaseCandidates = {certificates.releaseCertificate(),
                    "308204433082032ba003020102020900c2e08746644a308d300d06092a864886f70d01010405003074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964301e170d3038303832313233313333345a170d3336303130373233313333345a3074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f696430820120300d06092a864886f70d01010105000382010d00308201080282010100ab562e00d83ba208ae0a966f124e29da11f2ab56d08f58e2cca91303e9b754d372f640a71b1dcb130967624e4656a7776a92193db2e5bfb724a91e77188b0e6a47a43b33d9609b77183145ccdf7b2e586674c9e1565b1f4c6a5955bff251a63dabf9c55c27222252e875e4f8154a645f897168c0b1bfc612eabf785769bb34aa7984dc7e2ea2764cae8307d8c17154d7ee5f64a51a44a602c249054157dc02cd5f5c0e55fbef8519fbe327f0b1511692c5a06f19d18385f5c4dbc2d6b93f68cc2979c70e18ab93866b3bd5db8999552a0e3b4c99df58fb918bedc182ba35e003c1b4b10dd244a8ee24fffd333872ab5221985edab0fc0d0b145b6aa192858e79020103a381d93081d6301d0603551d0e04160414c77d8cc2211756259a7fd382df6be398e4d786a53081a60603551d2304819e30819b8014c77d8cc2211756259a7fd382df6be398e4d786a5a178a4763074310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e205669657731143012060355040a130b476f6f676c6520496e632e3110300e060355040b1307416e64726f69643110300e06035504031307416e64726f6964820900c2e08746644a308d300c0603551d13040530030101ff300d06092a864886f70d010104050003820101006dd252ceef85302c360aaace939bcff2cca904bb5d7a1661f8ae46b2994204d0ff4a68c7ed1a531ec4595a623ce60763b167297a7ae35712c407f208f0cb109429124d7b106219c084ca3eb3f9ad5fb871ef92269a8be28bf16d44c8d9a08e6cb2f005bb3fe2cb96447e868e731076ad45b33f6009ea19c161e62641aa99271dfd5228c5c587875ddb7f452758d661f6cc0cccb7352e424cc4365c523532f7325137593c4ae341f4db41edda0d0b1071a7c440f0fe9ea01cb627ca674369d084bd2fd911ff06cdbf2cfa10dc0f893ae35762919048c7efc64c7144178342f70581c9de573af55b390dd7fdb9418631895d5f759f30112687ff621410c069308a"};
            int debugIndex = 0;
            int releaseIndex = 0;
            String releaseHex;
            // Takes the first non-empty candidate.
            while (true) {
                // Index 2 means both candidates were empty.
                if (releaseIndex >= 2) {
                    releaseHex = "";
                    break;
                }
                releaseHex = releaseCandidates[releaseIndex];
                if (!TextUtils.isEmpty(releaseHex)) {
                    break;
                }
                releaseIndex++;
            }
            TextEncoding hex = TextEncoding.HEX;
            // The chosen candidate is lowercase hex of DER bytes, decoded and then parsed as an
            // X.509 certificate.
            byte[] releaseBytes = hex.lowerCase().decode(releaseHex);
            ArrayList trusted = new ArrayList<>();
            trusted.add(factory.generateCertificate(new ByteArrayInputStream(releaseBytes)));
            // Only non-"user" builds, such as userdebug or eng, also trust the debug certificate,
            // so release devices accept the release certificate alone.
            if (!Build.TYPE.equals("user")) {
                String[] debugCandidates = {certificates.debugCertificate(),
                        "308204a830820390a003020102020900d585b86c7dd34ef5300d06092a864886f70d0101040500308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d301e170d3038303431353233333635365a170d3335303930313233333635365a308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100d6ce2e080abfe2314dd18db3cfd3185cb43d33fa0c74e1bdb6d1db8913f62c5c39df56f846813d65bec0f3ca426b07c5a8ed5a3990c167e76bc999b927894b8f0b22001994a92915e572c56d2a301ba36fc5fc113ad6cb9e7435a16d23ab7dfaeee165e4df1f0a8dbda70a869d516c4e9d051196ca7c0c557f175bc375f948c56aae86089ba44f8aa6a4dd9a7dbf2c0a352282ad06b8cc185eb15579eef86d080b1d6189c0f9af98b1c2ebd107ea45abdb68a3c7838a5e5488c76c53d40b121de7bbd30e620c188ae1aa61dbbc87dd3c645f2f55f3d4c375ec4070a93f7151d83670c16a971abe5ef2d11890e1b8aef3298cf066bf9e6ce144ac9ae86d1c1b0f020103a381fc3081f9301d0603551d0e041604148d1cc5be954c433c61863a15b04cbc03f24fe0b23081c90603551d230481c13081be80148d1cc5be954c433c61863a15b04cbc03f24fe0b2a1819aa48197308194310b3009060355040613025553311330110603550408130a43616c69666f726e6961311630140603550407130d4d6f756e7461696e20566965773110300e060355040a1307416e64726f69643110300e060355040b1307416e64726f69643110300e06035504031307416e64726f69643122302006092a864886f70d0109011613616e64726f696440616e64726f69642e636f6d820900d585b86c7dd34ef5300c0603551d13040530030101ff300d06092a864886f70d0101040500038201010019d30cf105fb78923f4c0d7dd223233d40967acfce00081d5bd7c6e9d6ed206b0e11209506416ca244939913d26b4aa0e0f524cad2bb5c6e4ca1016a15916ea1ec5dc95a5e3a010036f49248d5109bbf2e1e618186673a3be56daf0b77b1c229e3c255e3e84c905d2387efba09cbf13b202b4e5a22c93263484a23d2fc29fa9f1939759733afd8aa160f4296c2d0163e8182859c6643e9c1962fa0c18333335bc090ff9a6b22ded1ad444229a539a94eefadabd065ced24b3e51e5dd7b66787bef12fe97fba484c423fb4ff8cc494c02f0f5051612ff6529393e8e46eac5bb21f277c151aa5f2aa627d1e89da70ab6033569de3b9897bfff7ca9da3e1243f60b"};
                String debugHex;
                while (true) {
                    if (debugIndex >= 2) {
                        debugHex = "";
                        break;
                    }
                    debugHex = debugCandidates[debugIndex];
                    if (!TextUtils.isEmpty(debugHex)) {
                        break;
                    }
                    debugIndex++;
                }
                byte[] debugBytes = hex.lowerCase().decode(debugHex);
                trusted.add(factory.generateCertificate(new ByteArrayInputStream(debugBytes)));
            }
            // The check reports its result through a CompleterCallback wrapping the completer.
            PackageSignatureCheck.verify(context.getPackageManager(), packageName, trusted, new CompleterCallback(2, completer));
            return "";
        } catch (PackageManager.NameNotFoundException | CertificateException | NoClassDefFoundError e) {
            completer.set("");
            return "";
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        ((ContentListener) this.secondary).onAdLoaded((String) this.primary, ad);
    }

    public Object getPrimitive(ProtoKey protoKey) throws GeneralSecurityException {
        // Builds the primitive for the key's content, using the primitive class from the
        // KeyRequest in secondary.
        return ((KeysetManager) this.primary).createPrimitive(protoKey.getKey(), ((KeyRequest) this.secondary).getPrimitiveClass());
    }

    @Override
    public void dispatch() throws RemoteException {
        ResultSlot slot = (ResultSlot) this.primary;
        ResultRecord record = (ResultRecord) this.secondary;
        BinderHolder binderHolder = (BinderHolder) slot.binder;
        WrappedBinder wrappedBinder = (WrappedBinder) binderHolder;
        Parcel parcel = wrappedBinder.obtainParcel();
        ParcelUtil.writeParcelable(parcel, record);
        wrappedBinder.transactOneWay(parcel, 1);
    }

    @Override
    public zzt zza(String str) {
        android.os.Handler handler = zzs.zza;
        com.google.android.gms.ads.internal.zzt.zzc();
        zzs.zzQ((Context) this.secondary, (String) this.primary, str);
        // Returns SUCCESS once the call returns normally.
        return zzt.SUCCESS;
    }

    @Override
    public void releaseOutputBuffer(int index) {
        ((MediaCodec) this.primary).releaseOutputBuffer(index, false);
    }

    @Override
    public Object getParams() {
        SetParams setParams;
        synchronized (this) {
            setParams = (SetParams) this.secondary;
        }
        return setParams;
    }

    @Override
    public void release() {
        ConfigBuilder configBuilder = (ConfigBuilder) this.secondary;
        MediaCodec codec = (MediaCodec) this.primary;
        int sdkInt;
        try {
            sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop();
            }
        } catch (Throwable th) {
            if (Build.VERSION.SDK_INT >= 35 && configBuilder != null) {
                configBuilder.removeCodec(codec);
            }
            codec.release();
            throw th;
        }
        if (sdkInt >= 35 && configBuilder != null) {
            configBuilder.removeCodec(codec);
        }
        codec.release();
    }

    @Override
    public void flush() {
        ((MediaCodec) this.primary).flush();
    }

    public void storePref(String str, Object obj) throws IOException {
        // Stores String, Long, Boolean and Integer values with a synchronous commit. Any other
        // type is logged and counted as a failure, so the caller gets an IOException. A null value
        // reaches obj.getClass() and throws NullPointerException.
        String appName = (String) this.primary;
        SharedPreferences prefs = (SharedPreferences) this.secondary;
        boolean commit;
        if (obj instanceof String) {
            commit = prefs.edit().putString(str, (String) obj).commit();
        } else if (obj instanceof Long) {
            commit = prefs.edit().putLong(str, ((Long) obj).longValue()).commit();
        } else if (obj instanceof Boolean) {
            commit = prefs.edit().putBoolean(str, ((Boolean) obj).booleanValue()).commit();
        } else if (obj instanceof Integer) {
            commit = prefs.edit().putInt(str, ((Integer) obj).intValue()).commit();
        } else {
            String valueOf = String.valueOf(obj.getClass());
            int length = valueOf.length();
            int length2 = String.valueOf(appName).length();
            // 33 is the combined length of the fixed texts "Unexpected object class " (24) and "
            // for app " (9), so the builder never grows.
            StringBuilder sb = new StringBuilder(length + 33 + length2);
            sb.append("Unexpected object class ");
            sb.append(valueOf);
            sb.append(" for app ");
            sb.append(appName);
            Log.e("GpidLifecycleSPHandler", sb.toString());
            commit = false;
        }
        if (!commit) {
            int length3 = str.length();
            int length4 = String.valueOf(appName).length();
            // 25 is "Failed to store " (16) plus " for app " (9).
            StringBuilder sb2 = new StringBuilder(length3 + 25 + length4);
            sb2.append("Failed to store ");
            sb2.append(str);
            sb2.append(" for app ");
            sb2.append(appName);
            throw new IOException(sb2.toString());
        }
    }

    public zzt sendParams() {
        // When sendParamsSynchronously is on, builds the URL from the collected map and pings it
        // on the calling thread, returning the ping's result; an empty map is only logged and
        // counts as SUCCESS. When the flag is off, the work is queued and SUCCESS returns at once.
        if (((Boolean) zzbd.zzc().get(AppContextHolder.sendParamsSynchronously)).booleanValue()) {
            SharedPrefs prefs = (SharedPrefs) this.secondary;
            ConcurrentHashMap params = (ConcurrentHashMap) this.primary;
            ParamsManager manager = prefs.paramsManager;
            manager.getClass();
            if (params.isEmpty()) {
                zzo.zzd("Empty paramMap.");
                return zzt.SUCCESS;
            }
            String url = manager.urlGenerator.generateUrl(params);
            com.google.android.gms.ads.internal.util.zze.zza(url);
            return manager.pinger.zzc(url, null);
        }
        queueParamsTask();
        return zzt.SUCCESS;
    }

    public void queueParamsTask() {
        ((SharedPrefs) this.secondary).executor.execute(new RefreshTask(this, 2));
    }

    public synchronized Map getParamsView() {
        // The first call copies the kind 18 HashMap into an unmodifiable snapshot and caches it in
        // secondary. Later calls return that same snapshot, so changes made to primary afterwards
        // are not seen.
        if (((Map) this.secondary) == null) {
            this.secondary = Collections.unmodifiableMap(new HashMap((HashMap) this.primary));
        }
        return (Map) this.secondary;
    }

    /**
     * Kind 12 keeps a copied entry list and the given values array.
     */
    public ServiceHolder(EntrySource source, int[] values) {
        this.kind = 12;
        this.primary = EntryList.copyOf(source);
        this.secondary = values;
    }

    /**
     * Kind 17 refuses to build when HtmlViewer.isCompatible(1) fails. It wraps the raw bytes as an
     * AES key, and computeMac uses the key with the provider.
     */
    public ServiceHolder(byte[] keyBytes, Provider provider) throws GeneralSecurityException {
        this.kind = 17;
        if (!HtmlViewer.isCompatible(1)) {
            throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module is not available");
        }
        this.primary = new SecretKeySpec(keyBytes, "AES");
        this.secondary = provider;
    }

    /**
     * Kind 3 keeps the signals and the sink used by the kind 3 branches of onSuccess and
     * onFailure; the source argument is not stored.
     */
    public ServiceHolder(AdSignalsSource source, AdSignals adSignals, ByteSink byteSink) {
        this.kind = 3;
        this.primary = adSignals;
        this.secondary = byteSink;
    }

    // Multiplies the stored coordinates with those of the given factors.
    public static void multiplyCoordinates(ServiceHolder serviceHolder, ConfigBuilder configBuilder) {
        // Each FieldOps.mul call pairs one array of this holder with two arrays from
        // configBuilder. The holder's own ten-element array in secondary is combined with the
        // other holder's first and second slots.
        MultiStateHolder other = (MultiStateHolder) configBuilder.first;
        MultiStateHolder self = (MultiStateHolder) serviceHolder.primary;
        long[] selfA = (long[]) self.slotA;
        long[] otherA = (long[]) other.slotA;
        long[] extra = (long[]) configBuilder.second;
        FieldOps.mul(selfA, otherA, extra);
        long[] selfB = (long[]) self.slotB;
        long[] otherB = (long[]) other.slotB;
        long[] otherC = (long[]) other.slotC;
        FieldOps.mul(selfB, otherB, otherC);
        FieldOps.mul((long[]) self.slotC, otherC, extra);
        FieldOps.mul((long[]) serviceHolder.secondary, otherA, otherB);
    }

    public ServiceHolder(ConfigBuilder configBuilder) {
        // Starts from a kind 15 instance, whose arrays are then filled by multiplyCoordinates.
        this(15);
        multiplyCoordinates(this, configBuilder);
    }

    @Override
    public ServiceHandle createService() {
        Context context = (Context) this.primary;
        AdContext adContext = (AdContext) this.secondary;
        return new ServiceWrapper(context, new ParamSet(null, adContext.firstValue, adContext.secondValue, false, (ServiceHolder) adContext.owner));
    }

    @Override
    public Object apply(Object obj) {
        SignalsProvider provider = (SignalsProvider) this.primary;
        SignalPings ping = (SignalPings) this.secondary;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        provider.getClass();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(ping.timestamp));
        contentValues.put("gws_query_id", (String) ping.queryId);
        contentValues.put("url", (String) ping.url);
        contentValues.put("event_state", Integer.valueOf(ping.eventState - 1));
        database.insert("offline_buffered_pings", null, contentValues);
        com.google.android.gms.ads.internal.zzt.zzc();
        Context context = provider.context;
        zzbo zzE = zzs.zzE(context);
        if (zzE != null) {
            try {
                zzE.zzf(new WrappedContext(context));
            } catch (RemoteException e) {
                com.google.android.gms.ads.internal.util.zze.zzb("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    public ServiceHolder(MediaCodec.CryptoInfo cryptoInfo) {
        // Kind 19 keeps the CryptoInfo together with a new ContextHolder.
        this.kind = 19;
        this.primary = cryptoInfo;
        this.secondary = ContextHolder.create();
    }

    public void queueRefreshTask() {
        ((SharedPrefs) this.secondary).executor.execute(new RefreshTask(this, 0));
    }

    public void addParam(String str, String str2) {
        // Empty or null keys and values are skipped. This also keeps nulls out of the
        // ConcurrentHashMap, which rejects them; a repeated key replaces the earlier value.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            ((ConcurrentHashMap) this.primary).put(str, str2);
        }
    }

    public void put(String str, String str2) {
        addParam(str, str2);
    }

    /** Adds the class names of the adapters the ad may be loaded with. */
    public void addAdapterConfig(AdapterConfig config) {
        // Names are joined with commas, e.g. ["A", "B"] becomes "A,B"; this replaces any "aai"
        // value set before.
        addParam("aai", TextUtils.join(",", config.adapterClassNames));
    }

    /** Sends the collected parameters as a ping, off the calling thread. */
    public void report() {
        queueParamsTask();
    }

    public void addAdParams(CreatorFactory factory) {
        // Writes the same "aai" key as addAdapterConfig, so whichever call runs last decides the
        // value; missing fields are skipped by addParam.
        addParam("aai", factory.adapterId);
        addParam("request_id", factory.requestId);
        addParam("ad_format", CreatorFactory.formatName(factory.format));
    }

    public void queueRemoveTask(String str) throws IOException {
        // Removes the key with a synchronous commit; a false result from commit becomes an
        // IOException naming the key and app. The message length 26 is "Failed to remove " (17)
        // plus " for app " (9).
        if (((SharedPreferences) this.secondary).edit().remove(str).commit()) {
            return;
        }
        String appName = (String) this.primary;
        int length = str.length();
        int length2 = String.valueOf(appName).length();
        StringBuilder sb = new StringBuilder(length + 26 + length2);
        sb.append("Failed to remove ");
        sb.append(str);
        sb.append(" for app ");
        sb.append(appName);
        throw new IOException(sb.toString());
    }
}
