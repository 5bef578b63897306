/*
 * Holds one int `kind` and three untyped slots whose meaning is set entirely by the constructor
 * that built the instance. Each constructor sets `kind` and fills the slots with its own objects,
 * and each later method casts the slots to the types it expects. A method therefore works only on
 * an instance built by the matching constructor. Only toString, both onFailure overloads and
 * onSuccess switch on `kind`. The roles covered include startup-component initialization,
 * ad-mediation and preconnect callbacks, key builders, caption cues and event times, limb-array
 * field arithmetic, map labels and small layouts.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Trace;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import at.mivania.android.planets.R;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.h5.OnH5AdsEventListener;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.client.zzga;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.client.zzu;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import smp.CommonUtils;

/**
 * One class serves every interface listed here, so the interface a caller uses does not tell which
 * slots are filled. The constructor that built the instance decides that.
 */
public final class MultiStateHolder implements Sink, Reader, MediationAdLoadCallback, Supplier, LoadListener, Dispatch, Runnable2, Listener3 {
    /**
     * Written once by getAppInstance under instanceLock. It is volatile so the unlocked first null
     * check in that method sees a fully built instance.
     */
    public static volatile MultiStateHolder appInstance;
    /**
     * Lazily created by getInstance with double-checked locking on the class object. Being
     * volatile makes the unlocked read safe to publish.
     */
    public static volatile MultiStateHolder sharedInstance;
    public static MultiStateHolder fallbackInstance;
    public static final Object instanceLock = new Object();
    /**
     * The second argument equals Long.MIN_VALUE + 1. shortDelay and longDelay differ only in their
     * first argument, 2 versus 3.
     */
    public static final BoxHeader shortDelay = new BoxHeader(2, -9223372036854775807L);
    public static final BoxHeader longDelay = new BoxHeader(3, -9223372036854775807L);
    /**
     * Tag set by each constructor. Only toString (14), onFailure and onSuccess (16 versus anything
     * else) branch on it; every other method trusts the caller to have the right kind.
     */
    public int kind;
    /**
     * slotA, slotB and slotC carry whatever the constructor stored, and methods cast them without
     * checks. Calling a method on the wrong kind therefore fails with ClassCastException or
     * NullPointerException.
     */
    public Object slotA;
    public Object slotB;
    public Object slotC;
    /** Who is told of changes of the shared instance. */
    public final HashSet listeners = new HashSet();

    /**
     * Leaves all three slots null. The boolean only picks this overload and is never read.
     */
    public MultiStateHolder(int i, boolean flag) {
        this.kind = i;
        this.slotA = null;
        this.slotB = null;
        this.slotC = null;
    }

    /**
     * Chooses slot contents by `i`. Kinds 2, 25 and 27 get dedicated setups and 3 leaves the slots
     * null. Every other value, including 0 from getInstance, gets the default set plus MessageBus.
     */
    public MultiStateHolder(int i) {
        this.kind = i;

        switch (i) {
            case 2: {
                String value = Constants2.value;
                // Single-thread executor whose threads are named through NamedThreadFactory2,
                // wrapped in a Scheduler in slotA.
                ExecutorService e = Executors.newSingleThreadExecutor(new NamedThreadFactory2(2, "ExoPlayer:Loader:ProgressiveMediaPeriod"));
                this.slotA = new Scheduler(e, 1);
                return;
            }
            case 3:
                return;
            case 25: {
                this.slotB = new ArrayDeque();
                this.slotC = null;
                LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                int i2 = 1;
                // Core and maximum size are both 1, so tasks run one at a time in submission
                // order. The LinkedBlockingQueue has no capacity bound, so submissions queue
                // instead of being rejected. The one-second keep-alive does not apply to core
                // threads by default.
                this.slotA = new ThreadPoolExecutor(i2, i2, i2, TimeUnit.SECONDS, workQueue);
                return;
            }
            case 27: {
                // Three 10-long limb arrays, the layout that doublePoint, computeKeyBytes and the
                // copy constructor expect.
                this.slotA = new long[10];
                this.slotB = new long[10];
                this.slotC = new long[10];
                return;
            }
            default: {
                // Default layout: an empty HashSet in slotA, no slotB, and a MessageBus built with
                // 8 in slotC.
                this.slotA = new HashSet();
                this.slotB = null;
                int i2 = 8;
                this.slotC = new MessageBus(i2);
                return;
            }
        }
    }

    /**
     * Arrays.copyOf gives the new holder its own arrays, so later FieldOps writes on either holder
     * leave the other untouched. The source must be a kind-27 holder, or the casts fail.
     */
    public MultiStateHolder(MultiStateHolder e) {
        this.kind = 27;
        this.slotA = Arrays.copyOf((long[]) e.slotA, 10);
        this.slotB = Arrays.copyOf((long[]) e.slotB, 10);
        this.slotC = Arrays.copyOf((long[]) e.slotC, 10);
    }

    /**
     * this(27) allocates the three limb arrays first, because doublePoint writes into them rather
     * than replacing them.
     */
    public MultiStateHolder(ConfigBuilder bz) {
        this(27);
        doublePoint(this, bz);
    }

    /**
     * Fills e's three arrays from bz. slotA becomes point.slotA times bz.slotB, slotB becomes
     * point.slotB times point.slotC, and slotC becomes point.slotC times bz.slotB. Each
     * FieldOps.mul call passes one of e's arrays first, the output position used throughout this
     * class. bz.slotA must hold a kind-27 holder.
     */
    public static void doublePoint(MultiStateHolder e, ConfigBuilder bz) {
        MultiStateHolder point = (MultiStateHolder) bz.slotA;
        long[] x = (long[]) e.slotA;
        long[] by = (long[]) point.slotA;
        long[] l = (long[]) bz.slotB;
        FieldOps.mul(x, by, l);
        long[] bx = (long[]) e.slotB;
        by = (long[]) point.slotB;
        long[] bz1 = (long[]) point.slotC;
        FieldOps.mul(bx, by, bz1);
        FieldOps.mul((long[]) e.slotC, bz1, l);
    }

    /**
     * Builds a collapsed settings group with a date field on one row and a time field on the next.
     * slotA holds the date field, slotB the time field and slotC the row that wraps the group.
     */
    public MultiStateHolder(Context context, FontWeights fontWeights) {
        this.kind = 5;
        SettingsGroup group = fontWeights.createLayout(context, false).setExpanded(false);
        // The placeholder texts have the shape of a date and of an hour:minute clock;
        // updateTimeLabels later overwrites them.
        TimeField dateField = new TimeField(context, "8888-88-88");
        this.slotA = dateField;
        TimeField timeField = new TimeField(context, "88:88");
        this.slotB = timeField;
        TextView timeText = timeField.textView;
        timeText.setSingleLine();
        TextView dateText = dateField.textView;
        dateText.setSingleLine();
        timeText.setPadding(0, 0, 0, 0);
        dateText.setPadding(0, 0, 0, 0);
        // Gravity 17 is Gravity.CENTER (CENTER_HORIZONTAL 1 | CENTER_VERTICAL 16), so both texts
        // are centred both ways.
        timeText.setGravity(17);
        dateText.setGravity(17);
        RowItem row = new GroupVisibilityListener(group);
        // -2 is WRAP_CONTENT for both dimensions, and gravity 17 centres the row within its table
        // cell.
        TableRow.LayoutParams params = new TableRow.LayoutParams(-2, -2);
        params.gravity = 17;
        row.view.setLayoutParams(params);
        // newRow puts the time field below the date field instead of beside it.
        group.add(dateField).newRow().add(timeField);
        this.slotC = row;
    }

    /**
     * State for registerStartupComponents and initializeComponent: the set of discovered provider
     * classes (slotA), the map from class to created component (slotB), and the context passed to
     * each provider (slotC).
     */
    public MultiStateHolder(Context context) {
        this.kind = 1;
        // Keeps the application context rather than the caller's, so the holder, which may live on
        // as appInstance, does not hold a shorter-lived context.
        this.slotC = context.getApplicationContext();
        this.slotA = new HashSet();
        this.slotB = new HashMap();
    }

    /**
     * Flattens cue entries into interleaved times: entry i's start goes at index 2i and its end at
     * 2i+1. For entries (0,5) and (2,3), slotB is [0,5,2,3] and slotC is [0,2,3,5].
     */
    public MultiStateHolder(ArrayList list) {
        this.kind = 12;
        // An unmodifiable copy, so later changes to the caller's list do not shift the indexes
        // shared with slotB.
        this.slotA = Collections.unmodifiableList(new ArrayList(list));

        int len = list.size();
        this.slotB = new long[len + len];

        for (int i = 0; i < list.size(); i++) {
            CueEntry entry = (CueEntry) list.get(i);
            long[] times = (long[]) this.slotB;
            long start = entry.startTime;
            times[i + i] = start;
            times[i + i + 1] = entry.endTime;
        }

        long[] times = (long[]) this.slotB;
        // A separate sorted copy in slotC backs getEventTimeCount and getEventTime, while slotB
        // keeps the per-entry pairing that getCues relies on. Duplicate times are kept.
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.slotC = sortedTimes;

        Arrays.sort(sortedTimes);
    }

    public MultiStateHolder(Context context, LocationManager locationManager) {
        this.kind = 11;
        this.slotC = new LocationState();
        this.slotA = context;
        this.slotB = locationManager;
    }

    /**
     * slotA and slotB are read back by loadAsync, which casts slotB to Executor and runs all of
     * its stages on it.
     */
    public MultiStateHolder(SaveStatus saveStatus, ListBuilder executor) {
        this.kind = 24;
        this.slotC = new CallbackDispatcher(24);
        this.slotA = saveStatus;
        this.slotB = executor;
    }

    /**
     * Both arguments are checked for null before anything is stored. AppContextHolder is
     * initialized with the same context.
     */
    public MultiStateHolder(Context context, OnH5AdsEventListener listener) {
        this.kind = 15;
        Strings.requireNonNull(context);
        Strings.requireNonNull(listener);
        this.slotA = context;
        this.slotB = listener;
        AppContextHolder.initialize(context);
    }

    /**
     * Holds one caption format per SampleSink slot. createCaptionTracks fills the sinks, and
     * handleSeiPayload feeds the Processor.
     */
    public MultiStateHolder(List formats) {
        this.kind = 13;
        this.slotA = formats;
        this.slotB = new SampleSink[formats.size()];
        // The Processor wraps a MapSupportWrapper that refers back to this holder, and its queue
        // size is set to 3 right after.
        this.slotC = new Processor(new MapSupportWrapper(12, this));
        ((Processor) this.slotC).setQueueSize(3);
    }

    /**
     * slotB collects the views that getLayout lays out. slotC stays null until getLayout first
     * builds the row.
     */
    public MultiStateHolder(HostActivity activity) {
        this.kind = 6;
        this.slotB = new ArrayList();
        this.slotC = null;
        this.slotA = activity;
    }

    /**
     * slotA is the map layer. slotC holds the label layer currently shown and slotB the marker it
     * belongs to; showMarkerLabel sets both and removeLayer clears both.
     */
    public MultiStateHolder(MapLayer layer) {
        this.kind = 7;
        this.slotB = null;
        this.slotC = null;
        this.slotA = layer;
    }

    /**
     * The first node is a header whose value is never printed: toString starts at head.next. slotB
     * keeps the head and slotC starts at the same node.
     */
    public MultiStateHolder(String name) {
        this.kind = 14;
        Object head = new ListNode(21, false);
        this.slotB = head;
        this.slotC = head;
        this.slotA = name;
    }

    public MultiStateHolder(Object o1, Object o2, Object o3, int i) {
        this.kind = i;
        this.slotA = o1;
        this.slotB = o2;
        this.slotC = o3;
    }

    /**
     * Keeps only the client factory, version info and watchdog, which preconnect reads; the other
     * arguments are not stored.
     */
    public MultiStateHolder(Context context, DeferredValue first, DeferredValue second, ClientFactory clientFactory, VersionInfoParcel versionInfo, MenuCallback secret, Watchdog watchdog) {
        this.kind = 21;
        this.slotA = clientFactory;
        this.slotB = versionInfo;
        this.slotC = watchdog;
    }

    public MultiStateHolder(Owner owner, IInterface ii, Object o1, int i) {
        this.kind = i;
        this.slotA = ii;
        this.slotB = o1;
        this.slotC = owner;
    }

    /**
     * Builds a SignalCollector from the application in slotB's Factory, the shared default
     * executor, and the source provided by slotC. The final false goes straight to its
     * constructor.
     */
    @Override
    public Object provide() {
        AdConfig config = (AdConfig) ((ValueProvider) this.slotA).provide();
        Application application = (Application) ((Factory) this.slotB).application;
        ExecutorHandle executor = SharedExecutors.DEFAULT;
        // Guards against a missing shared executor before it is handed to the collector.
        NullChecks.check(executor);
        SignalSource source = (SignalSource) ((ValueProvider) this.slotC).provide();
        return new SignalCollector(application, executor, source, false);
    }

    /**
     * Queues a DatabaseTask on the worker's executor and returns null at once, so the caller never
     * waits for the database work or sees its outcome.
     */
    @Override
    public Object apply(Object o) {
        DatabaseWorker worker = (DatabaseWorker) this.slotA;
        SQLiteDatabase database = (SQLiteDatabase) o;
        zzu info = (zzu) this.slotB;
        String name = (String) this.slotC;
        DatabaseTask task = new DatabaseTask(database, name, info, 17);
        worker.executor.execute(task);
        return null;
    }

    @Override
    public void accept(Object o) {
        ((ResultTarget) o).deliver((SessionId) this.slotA, (String) this.slotB, (String) this.slotC);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 14: {
                // Prints the name followed by every node value in braces. For name "Q" with values
                // 1 and int[]{2,3}, the result is "Q{1, [2, 3]}". A null value prints as "null".
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.slotA).append('{');
                ListNode node = (ListNode) ((ListNode) this.slotB).next;
                String prefix = "";

                while (node != null) {
                    Object o = node.value;
                    sb.append(prefix);
                    if (o != null && o.getClass().isArray()) {
                        // Wrapping the array in an Object[] lets deepToString handle primitive and
                        // nested arrays alike. For int[]{2,3} it gives "[[2, 3]]", and the outer
                        // brackets are cut off by appending from 1 to length-1.
                        String text = Arrays.deepToString(new Object[]{o});
                        sb.append(text, 1, text.length() - 1);
                    } else {
                        sb.append(o);
                    }

                    node = (ListNode) node.next;
                    prefix = ", ";
                }
                return sb.append('}').toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Checks run in a fixed order: parameters and key material present, key size, then ID
     * requirement, and only then the output prefix is chosen. For example, keySize 16 with 32
     * bytes of material throws "Key size mismatch" before any ID check.
     */
    public AesEaxKey buildAesEaxKey() throws GeneralSecurityException {
        int keySize;
        KeyMaterial forId;
        AesEaxVariant format;

        if (this.slotA == null || this.slotB == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        keySize = ((AesEaxParams) this.slotA).keySize;
        Object keyMaterial = ((MenuCallback) this.slotB).keyBytes;

        if (keySize != ((KeyMaterial) keyMaterial).array.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }

        // The ID in slotC must be present exactly when the parameters demand one; both mismatches
        // throw.
        if (((AesEaxParams) this.slotA).hasIdRequirement() && this.slotC == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }

        if (!((AesEaxParams) this.slotA).hasIdRequirement() && this.slotC != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }

        format = ((AesEaxParams) this.slotA).variant;

        // NO_PREFIX uses the default KeyFormats value and ignores slotC. The two ID variants
        // derive the prefix from slotC. Any other variant throws IllegalStateException, not
        // GeneralSecurityException.
        if (format == AesEaxVariant.NO_PREFIX) {
            forId = KeyFormats.DEFAULT;
        } else if (format == AesEaxVariant.ID_PREFIX) {
            forId = KeyFormats.forId((Integer) this.slotC);
        } else if (format == AesEaxVariant.LEGACY_ID_PREFIX) {
            forId = KeyFormats.forIdLegacy((Integer) this.slotC);
        } else {
            String variantName = String.valueOf(((AesEaxParams) this.slotA).variant);
            throw new IllegalStateException("Unknown AesEaxParameters.Variant: ".concat(variantName));
        }

        return new AesEaxKey((AesEaxParams) this.slotA, (MenuCallback) this.slotB, forId, (Integer) this.slotC);
    }

    /**
     * Same check order as buildAesEaxKey, with one difference: ALT_ID_PREFIX takes the same prefix
     * path as ID_PREFIX.
     */
    public HmacKey buildHmacKey() throws GeneralSecurityException {
        int keySize;
        KeyMaterial forId;
        HmacVariant format;

        if (this.slotA == null || this.slotB == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        keySize = ((HmacParams) this.slotA).keySize;
        Object keyMaterial = ((MenuCallback) this.slotB).keyBytes;

        if (keySize != ((KeyMaterial) keyMaterial).array.length) {
            throw new GeneralSecurityException("Key size mismatch");
        }

        if (((HmacParams) this.slotA).hasIdRequirement() && this.slotC == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }

        if (!((HmacParams) this.slotA).hasIdRequirement() && this.slotC != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }

        format = ((HmacParams) this.slotA).variant;

        if (format == HmacVariant.NO_PREFIX) {
            forId = KeyFormats.DEFAULT;
        } else if (format == HmacVariant.ID_PREFIX || format == HmacVariant.ALT_ID_PREFIX) {
            forId = KeyFormats.forId((Integer) this.slotC);
        } else if (format == HmacVariant.LEGACY_ID_PREFIX) {
            forId = KeyFormats.forIdLegacy((Integer) this.slotC);
        } else {
            String variantName = String.valueOf(((HmacParams) this.slotA).variant);
            throw new IllegalStateException("Unknown HmacParameters.Variant: ".concat(variantName));
        }

        return new HmacKey((HmacParams) this.slotA, (MenuCallback) this.slotB, forId, (Integer) this.slotC);
    }

    /**
     * The modulus replaces key material. Its exact bit length must equal modulusSize, so a
     * 2048-bit modulus with modulusSize 3072 throws "Got modulus size 2048, but parameters
     * requires modulus size 3072".
     */
    public RsaKey buildRsaPssKey() throws GeneralSecurityException {
        int bitLength;
        KeyMaterial forId;
        RsaVariant format;

        if (this.slotA == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }

        if (this.slotB == null) {
            throw new GeneralSecurityException("Cannot build without modulus");
        }
        bitLength = ((BigInteger) this.slotB).bitLength();

        if (bitLength != ((RsaParams) this.slotA).modulusSize) {
            int modulusSize = ((RsaParams) this.slotA).modulusSize;
            String message = "Got modulus size " + bitLength + ", but parameters requires modulus size " + modulusSize;
            throw new GeneralSecurityException(message);
        }

        if (((RsaParams) this.slotA).hasIdRequirement() && this.slotC == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }

        if (!((RsaParams) this.slotA).hasIdRequirement() && this.slotC != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }

        format = ((RsaParams) this.slotA).variant;

        if (format == RsaVariant.NO_PREFIX) {
            forId = KeyFormats.DEFAULT;
        } else if (format == RsaVariant.ID_PREFIX || format == RsaVariant.ALT_ID_PREFIX) {
            forId = KeyFormats.forId((Integer) this.slotC);
        } else if (format == RsaVariant.LEGACY_ID_PREFIX) {
            forId = KeyFormats.forIdLegacy((Integer) this.slotC);
        } else {
            String variantName = String.valueOf(((RsaParams) this.slotA).variant);
            throw new IllegalStateException("Unknown RsaSsaPssParameters.Variant: ".concat(variantName));
        }

        return new RsaKey((RsaParams) this.slotA, (BigInteger) this.slotB, forId, (Integer) this.slotC);
    }

    /**
     * Collects the names of every missing required value before failing. If both are missing, the
     * message is "Missing required properties: backendName priority". slotB, the byte payload, is
     * not required and may be null.
     */
    public PayloadBox buildBackendRequest() {
        String str = "";

        if (this.slotA == null) {
            str = str + " backendName";
        }

        if (this.slotC == null) {
            str = str + " priority";
        }

        if (str.isEmpty()) {
            return new PayloadBox((String) this.slotA, (byte[]) this.slotB, (Priority) this.slotC);
        }

        throw new IllegalStateException("Missing required properties:" + str);
    }

    /**
     * One pass per format, stopping at the length of the sink array, which matches the format
     * count. Each pass makes a new track ID, opens a track of type 3, checks the MIME type and
     * writes a format copied from the original. The sink is then stored at the same index.
     */
    public void createCaptionTracks(TrackBuilder trackBuilder, SampleContext sampleContext) {
        int idx = 0;
        while (idx < ((SampleSink[]) this.slotB).length) {
            // checkInitialized runs after generateNewId and before trackId and formatId are read,
            // so those IDs come from the fresh generation.
            sampleContext.generateNewId();
            sampleContext.checkInitialized();
            SampleSink output = trackBuilder.track(sampleContext.trackId, 3);

            Object obj = ((List) this.slotA).get(idx);
            TrackFormat channelFormat = (TrackFormat) obj;
            String mime = channelFormat.sampleMimeType;
            boolean isCea608 = "application/cea-608".equals(mime);

            boolean isCea708 = false;
            if (!isCea608) {
                isCea708 = "application/cea-708".equals(mime);
            }

            String message = "Invalid closed caption MIME type provided: %s";
            // Only the two CEA closed-caption MIME types pass. Anything else, including null, is
            // rejected with the MIME type in the message, and in that case no format is written
            // for that index.
            CommonUtils.checkArgumentObject(isCea608 || isCea708, message, mime);

            TrackFormatBuilder builder = new TrackFormatBuilder();
            sampleContext.checkInitialized();
            builder.id = sampleContext.formatId;

            // The container MIME type is fixed to "video/mp2t" whatever the original format says.
            // Only selection flags, language, accessibility channel and initialization data are
            // copied over.
            builder.setContainerMimeType("video/mp2t");
            builder.setSampleMimeType(mime);
            builder.selectionFlags = channelFormat.selectionFlags;
            builder.language = channelFormat.language;
            builder.accessibilityChannel = channelFormat.accessibilityChannel;
            builder.initializationData = channelFormat.initializationData;

            TrackFormat newFormat = new TrackFormat(builder);
            output.format(newFormat);

            ((SampleSink[]) this.slotB)[idx] = output;
            idx = idx + 1;
        }
    }

    /**
     * Builds an AdRequestTask and resolves its request through up to three paths: an existing
     * cached result, an immediate uncached build, or a cache-key pipeline. The result then goes
     * through TaskFunction 13, and any Exception is mapped by Functions(18). Every stage runs on
     * the executor from slotB.
     */
    public FutureConverter loadAsync(WebViewHandle handle) {
        SaveStatus saveStatus;
        Executor executor;
        AdRequestTask task = new AdRequestTask(saveStatus = (SaveStatus) this.slotA, handle, executor = (Executor) this.slotB);
        CachedResult cached = (CachedResult) task.cachedResult;
        FutureValue result;
        if (cached == null) {
            FutureValue loaded;
            // With the cache-key flag off, the request is built synchronously and stored in
            // task.cachedResult with a null key.
            if (!(Boolean) FlagSetHolder.cacheKeyFlag.get()) {
                loaded = OrientationUtil.immediate(task.cachedResult = new CachedResult(null, task.buildRequest()));
            } else {
                PendingTask pending = handle.getTask();
                CacheConfig cacheConfig = (CacheConfig) saveStatus.cacheConfig;
                RequestSession session = pending.session;
                // The pending task's pipeline computes the cache key from the session spec, then
                // applies TaskFunction 3 with the cache config.
                PipelineFuture keyFuture = pending.pipeline.begin(CacheOp.GET_CACHE_KEY, session.getSpec())
                        .then(new TaskFunction(3, pending, cacheConfig)).build();
                TaskCallback callback = new TaskCallback(15, pending);
                Executor pendingExecutor = pending.executor;
                // The listener runs TaskCallback 15 on the pending task's own executor once the
                // key future completes, separately from the transform chain.
                keyFuture.addListener(new FutureListener(0, keyFuture, callback), pendingExecutor);
                // a failed cache lookup falls back to the uncached request
                loaded = OrientationUtil.catching(OrientationUtil.transform(FutureConverter.from(keyFuture), new CacheStep(task, 1), executor),
                        CacheException.class, new CacheStep(task, 0), executor);
            }
            // Both uncached paths go through Functions.DEFAULT before the shared final step; an
            // existing cached result skips this transform.
            result = OrientationUtil.transform(loaded, Functions.DEFAULT, executor);
        } else {
            result = OrientationUtil.immediate(cached);
        }
        return OrientationUtil.catching(OrientationUtil.transformAsync(FutureConverter.from(result), new TaskFunction(13, this, handle), executor),
                Exception.class, new Functions(18), executor);
    }

    public void handleSeiPayload(long time, PacketBuffer data) {
        // The header needs 9 bytes: two 4-byte ints and one unsigned byte. Shorter data is ignored
        // with nothing read.
        if (data.remaining() < 9) {
            return;
        }
        int countryCode = data.readInt();
        int providerCode = data.readInt();
        int providerOrientationCode = data.readUnsignedByte();
        // All three header values must match, or the payload is dropped. On a mismatch the 9
        // header bytes have already been consumed from data.
        if (countryCode != 434) {
            return;
        }
        if (providerCode != 1195456820) {
            return;
        }
        if (providerOrientationCode != 3) {
            return;
        }
        ((Processor) this.slotC).consume(time, data);
    }

    /**
     * Finds provider classes listed in the bundle and initializes each one. discoveredClasses is
     * the shared slotA set, so classes accumulate across calls, but initializeComponent skips any
     * class already in the slotB map.
     */
    public void registerStartupComponents(Bundle bundle) {
        HashSet discoveredClasses = (HashSet) this.slotA;
        // The string resource is read before the null check, so it is looked up even when the
        // bundle is null.
        String processName = ((Context) this.slotC).getString(R.string.androidx_startup);
        if (bundle == null) {
            return;
        }

        try {
            HashSet initializationChain = new HashSet();
            for (String componentName : bundle.keySet()) {
                String componentValue = bundle.getString(componentName, null);
                // Only keys whose string value equals the resource text count. Bundle.getString
                // with a default returns null for non-string values, so those keys are skipped.
                if (processName.equals(componentValue)) {
                    Class<?> expectedClass = ContextualProvider.class;
                    Class<?> clazz = Class.forName(componentName);

                    // Classes that are not ContextualProvider subtypes are silently ignored; a key
                    // naming a missing class aborts the whole scan.
                    if (expectedClass.isAssignableFrom(clazz)) {
                        discoveredClasses.add(clazz);
                    }
                }
            }

            for (Class<?> clazz : (HashSet<Class<?>>) discoveredClasses) {
                initializeComponent(clazz, initializationChain);
            }
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException is rethrown as an unchecked WrappedException.
            throw new WrappedException(e);
        }
    }

    /**
     * Depth-first initializer with memoization in slotB and cycle detection through
     * initializationChain. Dependencies are created before the provider's own create call, and
     * each class is created at most once per holder.
     */
    public Object initializeComponent(Class<?> clazz, HashSet<Class<?>> initializationChain) {
        HashMap initializedComponents = (HashMap) this.slotB;
        boolean isTracingEnabled = ByteUtils.isTracingEnabled();
        try {
            if (isTracingEnabled) {
                String className = clazz.getSimpleName();
                String traceName = ByteUtils.sectionName(className);
                Trace.beginSection(traceName);
            }

            // A class already on the chain means a cycle. With A depending on B and B depending on
            // A, the chain is {A, B} when A is requested again. That IllegalStateException is
            // thrown inside B's own frame and escapes as is, but A's frame catches it in its
            // catch-all and wraps it in a WrappedException.
            if (initializationChain.contains(clazz)) {
                String cycleIdentifier = clazz.getName();
                throw new IllegalStateException("Cannot initialize " + cycleIdentifier + ". Cycle detected.");
            }

            if (!initializedComponents.containsKey(clazz)) {
                // The class is added before its dependencies are visited, so a dependency that
                // leads back here is detected.
                initializationChain.add(clazz);

                Throwable throwable;
                try {
                    // Requires a public or accessible no-argument constructor. Any failure here,
                    // in getEntries, or in create is wrapped in a WrappedException by the catch
                    // below.
                    ContextualProvider providerInstance = (ContextualProvider) clazz.getDeclaredConstructor(null).newInstance(null);
                    List<Class<?>> dependencies = providerInstance.getEntries();
                    boolean hasDependencies = dependencies.isEmpty();
                    if (!hasDependencies) {
                        for (Class<?> dependency : dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                // The containsKey check avoids re-entering classes that are
                                // already done. Re-entry would also be harmless, since the method
                                // returns the stored instance.
                                initializeComponent(dependency, initializationChain);
                            }
                        }
                    }

                    Object componentInstance = providerInstance.create((Context) this.slotC);
                    // Removing the class only on success leaves it on the chain after a failure. A
                    // later attempt with the same chain set would then report a cycle.
                    initializationChain.remove(clazz);
                    initializedComponents.put(clazz, componentInstance);
                    return componentInstance;
                } catch (Throwable rootCause) {
                    throwable = rootCause;
                    WrappedException startupException = new WrappedException(throwable);
                    throw startupException;
                }
            }
            // Already-created components are returned from the map without calling the provider
            // again.
            return initializedComponents.get(clazz);
        } finally {
            // Runs in finally so a section is closed even when creation throws.
            Trace.endSection();
        }
    }

    /**
     * Looks up the encoder registered for Payload.class exactly; an encoder registered only for a
     * superclass or subclass is not found. The context passes the stream, both encoder maps and
     * the fallback encoder from slotC, so the chosen encoder can encode nested values.
     */
    public void encodeToStream(Payload payload, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.slotA;
        HashMap valueEncoders = (HashMap) this.slotB;

        EncoderContext context = new EncoderContext(stream, encoders, valueEncoders, (DefaultEncoder) this.slotC);
        Class<?> payloadClass = (Class<?>) Payload.class;

        Encoder encoder = (DefaultEncoder) encoders.get(payloadClass);
        // Missing registration throws EncodingException with a message such as "No encoder for
        // class app.core.Payload", before anything is written to the stream.
        if (encoder == null) {
            StringBuilder sb = new StringBuilder();
            String errorText = "No encoder for ";
            sb.append(errorText).append(payloadClass);
            EncodingException e = new EncodingException(sb.toString());
            throw e;
        }

        encoder.encode(payload, context);
        return;
    }

    /**
     * Does nothing when no label layer is shown or when the map view is gone. In the latter case
     * slotB and slotC are kept, so a later call can still remove the layer.
     */
    public void removeLayer() {
        if (this.slotC == null) {
            return;
        }
        MapLayer layer = (MapLayer) this.slotA;
        org.mapsforge.map.android.view.MapView mapView = layer.mapView;
        if (mapView == null) {
            return;
        }

        mapView.getLayerManager().getLayers().remove((LayerItem) this.slotC);

        // Clearing both slots marks that no label is shown, so the next showMarkerLabel has
        // nothing to remove.
        this.slotB = null;
        this.slotC = null;
    }

    /**
     * Shows at most one label. Any previous label layer is removed, the marker's label text is
     * rendered into a bitmap, and that bitmap is added as a new layer at the label's coordinates.
     * A marker without a label, or a missing map view, leaves the current label in place.
     */
    public void showMarkerLabel(MarkerItem marker) {
        org.mapsforge.map.android.view.MapView mapView = ((MapLayer) this.slotA).mapView;
        if (mapView != null) {
            MapItem label = marker.label;
            if (label != null) {
                if ((LayerItem) this.slotC != null) {
                    mapView.getLayerManager().getLayers().remove((LayerItem) this.slotC);
                }
                HostActivity activity = ((MapLayer) this.slotA).getActive();
                MapLayer fragment = (MapLayer) this.slotA;
                String title = label.getTitle();
                String text = title == null ? "" : title;
                String subtitle = label.getSnippet();
                LabelView labelView = new LabelView(fragment.getActive());
                labelView.setTexts(text, subtitle);
                // render the label view into a bitmap for the map layer
                View frame = (FrameLayout) labelView.frame;
                // MeasureSpec.getSize keeps only the size bits of the measured values. The view is
                // then laid out at exactly its measured size so the drawing cache has the right
                // dimensions.
                frame.measure(View.MeasureSpec.getSize(frame.getMeasuredWidth()),
                        View.MeasureSpec.getSize(frame.getMeasuredHeight()));
                frame.layout(0, 0, frame.getMeasuredWidth(), frame.getMeasuredHeight());
                frame.setDrawingCacheEnabled(true);
                BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                        Bitmap.createBitmap(frame.getDrawingCache()));
                frame.setDrawingCacheEnabled(false);
                MarkerBitmap icon = new MarkerBitmap(drawable);
                // retain is called on the new icon before it is handed to the layer.
                icon.retain();
                int offset;
                // The vertical offset is read under the marker's lock, the same object the marker
                // may use to guard it.
                synchronized (marker) {
                    offset = marker.getVerticalOffset();
                }
                // Shifts the label by half of each bitmap's height from the marker's offset. With
                // offset -10, a marker bitmap 40 high and an icon 20 high, the result is -10 - 20
                // - 10 = -40.
                int round = Math.round(offset - marker.getBitmap().getHeight() / 2.0F - icon.bitmap.getHeight() / 2.0F);
                MapItem place;
                // The label is placed at its map item's position.
                this.slotC = new LayerItem(this, new org.mapsforge.core.model.LatLong((place = label).latitude, place.longitude), icon, round, mapView, icon);
                mapView.getLayerManager().getLayers().add((LayerItem) this.slotC);
                // Records which marker owns the label now shown.
                this.slotB = marker;
                return;
            }
        }
    }

    /**
     * Ignores both arguments and starts loadAsync with a null handle.
     */
    @Override
    public FutureValue fetch(ConfigBuilder config, RequestInfo info) {
        return loadAsync(null);
    }

    /**
     * Each call pulls a fresh context and time source from the two providers and a time provider
     * from the store, and builds a new TaskRunner with them and the value 6.
     */
    @Override
    public Object get() {
        Provider3 provider1 = (Provider3) this.slotA;
        Context context = (Context) provider1.get();
        Provider3 provider2 = (Provider3) this.slotB;
        TimeSource timeSource = (TimeSource) provider2.get();
        NoOpPositionStore store = (NoOpPositionStore) this.slotC;
        TimeProvider timeProvider = (TimeProvider) store.get();
        TaskRunner task = new TaskRunner(context, timeSource, timeProvider, 6);
        return task;
    }

    /**
     * An entry is active when start <= time < end, so an entry spanning (0,5) is active at 0 and
     * 4.9 but not at 5. Active positioned cues are added in list order; active cues with no line
     * are rebuilt and appended after them.
     */
    @Override
    public ArrayList getCues(long time) {
        ArrayList cues = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        int i = 0;
        int index = 0;
        while (true) {
            List entries = (List) this.slotA;
            if (index >= entries.size()) {
                break;
            }
            long[] times = (long[]) this.slotB;
            int timeIndex = index + index;
            if (times[timeIndex] <= time) {
                timeIndex++;
                if (time < times[timeIndex]) {
                    CueEntry entry = (CueEntry) entries.get(index);
                    SubtitleCue cue = entry.cue;
                    // -3.4028235E38F is -Float.MAX_VALUE; a cue whose line equals it goes to the
                    // list of cues without a position.
                    if (cue.line == -3.4028235E38F) {
                        unpositioned.add(entry);
                    } else {
                        cues.add(cue);
                    }
                }
            }
            index++;
        }
        // cues without a line get stacked from the bottom in sorted order
        Collections.sort(unpositioned, SortOrders.cueEntryOrder);
        // After sorting, the cue at position i gets line -1 - i with the argument 1 after it: the
        // first gets -1, the second -2, and so on. All other fields are copied unchanged.
        for (; i < unpositioned.size(); i++) {
            SubtitleCue cue = ((CueEntry) unpositioned.get(i)).cue;
            cues.add(new SubtitleCue(cue.text, cue.textAlignment, cue.multiRowAlignment, cue.bitmap, -1 - i, 1,
                    cue.lineAnchor, cue.position, cue.positionAnchor, cue.textSizeType, cue.textSize, cue.size,
                    cue.bitmapHeight, cue.windowColor, cue.shearDegrees, cue.verticalType));
        }
        return cues;
    }

    /**
     * Builds one adapter_status event with the query ID, adapter config, latency and status code.
     * It adds error details and the first matching adapter's name and versions when present, then
     * reports it.
     */
    public void reportAdapterStatus(RequestContext request, AdapterConfig config, int statusCode, AdapterException error, long latency) {
        ServiceHolder event = ((Watchdog) this.slotC).newEvent();
        event.put("gqi", request.queryId);
        event.addAdapterConfig(config);
        event.put("action", "adapter_status");
        event.put("adapter_l", String.valueOf(latency));
        event.put("sc", Integer.toString(statusCode));
        AdapterInfo info = null;
        if (error != null) {
            event.put("arec", Integer.toString(error.details.zza));
            ErrorPatternHolder patterns = (ErrorPatternHolder) this.slotA;
            String message = error.getMessage();
            Pattern pattern = patterns.pattern;
            Matcher matcher;
            String errorCode;
            // The optional pattern's first match anywhere in the error message becomes "areec".
            // With no pattern, no message or no match, the key is left out.
            if (pattern != null && message != null && (matcher = pattern.matcher(message)).find()) {
                errorCode = matcher.group();
            } else {
                errorCode = null;
            }
            if (errorCode != null) {
                event.put("areec", errorCode);
            }
        }
        AdapterRegistry registry = (AdapterRegistry) this.slotB;
        // Adapter class names are tried in list order, and the first one the registry knows
        // supplies the name and versions. If none is found, no adapter keys are added.
        for (String className : (List<String>) config.adapterClassNames) {
            AdapterInfo candidate = registry.find(className);
            if (candidate != null) {
                info = candidate;
                break;
            }
        }
        if (info != null) {
            event.put("ancn", info.name);
            VersionNumber version = info.version;
            if (version != null) {
                event.put("adapter_v", version.toString());
            }
            VersionNumber sdkVersion = info.sdkVersion;
            if (sdkVersion != null) {
                event.put("adapter_sv", sdkVersion.toString());
            }
        }
        event.report();
    }

    /**
     * Combines the three limb arrays into 32 bytes. It first builds a value from slotC through a
     * fixed chain of squarings (sq) and multiplications (mul). Then it multiplies slotA and slotB
     * by that value, serializes the slotB product, and folds the low bit of the slotA product into
     * the last byte.
     */
    public byte[] computeKeyBytes() {
        long[] limbs;
        limbs = new long[10];
        long[] params = new long[10];
        long[] ringSize = new long[10];
        long[] val2 = new long[10];
        long[] l1St = new long[10];
        long[] val2sq = new long[10];
        long[] val5 = new long[10];
        long[] val3 = new long[10];
        long[] val6 = new long[10];
        long[] val7 = new long[10];
        long[] val4 = new long[10];
        long[] val9 = new long[10];
        long[] vSq = (long[]) this.slotC;
        long[] val = vSq;
        // inverts the Z coordinate by raising it to p - 2
        FieldOps.sq(ringSize, val);
        FieldOps.sq(val9, ringSize);
        FieldOps.sq(val4, val9);
        FieldOps.mul(val2sq, val4, val);
        FieldOps.mul(val3, val2sq, ringSize);
        FieldOps.sq(val4, val3);
        FieldOps.mul(val5, val4, val2sq);
        FieldOps.sq(val4, val5);
        FieldOps.sq(val9, val4);
        FieldOps.sq(val4, val9);
        FieldOps.sq(val9, val4);
        FieldOps.sq(val4, val9);
        FieldOps.mul(val6, val4, val5);
        FieldOps.sq(val4, val6);
        FieldOps.sq(val9, val4);
        int i = 2;
        // Each loop pass squares twice, so starting from 2 with step 2 up to 10 adds eight
        // squarings. The later loops to 20, 50 and 100 add 18, 48 and 98 in the same way.
        for (; i < 10; i += 2) {
            FieldOps.sq(val4, val9);
            FieldOps.sq(val9, val4);
        }
        FieldOps.mul(val7, val9, val6);
        FieldOps.sq(val4, val7);
        FieldOps.sq(val9, val4);
        i = 2;
        for (; i < 20; i += 2) {
            FieldOps.sq(val4, val9);
            FieldOps.sq(val9, val4);
        }
        FieldOps.mul(val4, val9, val7);
        FieldOps.sq(val9, val4);
        FieldOps.sq(val4, val9);
        i = 2;
        for (; i < 10; i += 2) {
            FieldOps.sq(val9, val4);
            FieldOps.sq(val4, val9);
        }
        FieldOps.mul(val2, val4, val6);
        FieldOps.sq(val4, val2);
        FieldOps.sq(val9, val4);
        i = 2;
        for (; i < 50; i += 2) {
            FieldOps.sq(val4, val9);
            FieldOps.sq(val9, val4);
        }
        FieldOps.mul(l1St, val9, val2);
        FieldOps.sq(val9, l1St);
        FieldOps.sq(val4, val9);

        i = 2;
        for (; i < 100; i += 2) {
            FieldOps.sq(val9, val4);
            FieldOps.sq(val4, val9);
        }
        FieldOps.mul(val9, val4, l1St);
        FieldOps.sq(val4, val9);
        FieldOps.sq(val9, val4);
        i = 2;
        for (; i < 50; i += 2) {
            FieldOps.sq(val4, val9);
            FieldOps.sq(val9, val4);
        }

        FieldOps.mul(val4, val9, val2);
        FieldOps.sq(val9, val4);
        FieldOps.sq(val4, val9);
        FieldOps.sq(val9, val4);
        FieldOps.sq(val4, val9);
        FieldOps.sq(val9, val4);
        // limbs holds the finished result of the chain started from slotC; it is used for both
        // multiplications below.
        FieldOps.mul(limbs, val9, val3);
        FieldOps.mul(params, (long[]) this.slotA, limbs);
        FieldOps.mul(ringSize, (long[]) this.slotB, limbs);
        byte[] bytes = FieldOps.toBytes(ringSize);
        // byte 31 of the serialized slotB product is the byte whose top bit is modified.
        byte msb2 = bytes[31];
        // the sign of x goes into the top bit of the last byte
        byte params0 = FieldOps.toBytes(params)[0];
        // Only bit 0 of the first byte of the slotA product is used. Shifted left by 7, it becomes
        // 0x80 or 0.
        byte lsb = (byte) (params0 & 1);
        params0 = ((byte) (lsb << 7));
        // XOR rather than OR: if the serialized byte already has its top bit set and the bit from
        // slotA is 1, the top bit is cleared.
        byte merged = (byte) (msb2 ^ params0);
        bytes[31] = merged;
        return bytes;
    }

    /**
     * Counts start and end times together, so it is twice the number of cue entries, and duplicate
     * times count separately.
     */
    @Override
    public int getEventTimeCount() {
        return ((long[]) this.slotC).length;
    }

    /**
     * Rejects an index outside the sorted time array before reading it; times come back in
     * ascending order.
     */
    @Override
    public long getEventTime(int i) {
        CommonUtils.checkArgument(i >= 0);
        long[] times = (long[]) this.slotC;
        CommonUtils.checkArgument(i < times.length);
        return times[i];
    }

    /**
     * Always returns null.
     */
    @Override
    public Object getResult() {
        return null;
    }

    /**
     * Builds the horizontal row once, on the first call, and returns the same layout afterwards.
     * Views added to slotB after that are not shown.
     */
    public LinearLayout getLayout() {
        HostActivity activity = (HostActivity) this.slotA;
        ArrayList views = (ArrayList) this.slotB;
        if ((LinearLayout) this.slotC == null) {
            LinearLayout layout = new LinearLayout(activity);
            this.slotC = layout;
            ((LinearLayout) layout).setOrientation(0);

            // The weight splits the row evenly: with 3 views each gets 1/3. An empty list gives
            // weight 1.0 and an empty row. All views share one LayoutParams object.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(-1, -1,
                    !views.isEmpty() ? 1.0F / (float) views.size() : 1.0F);
            int i = 1;

            // The flag skips the separator before the first view only, so 3 views get 2 separators
            // between them.
            for (View buttonView : (ArrayList<View>) views) {
                if (i != 0) {
                    i = 0;
                } else {
                    SeparatorUtil.addSeparator(activity, (LinearLayout) this.slotC);
                }
                ((LinearLayout) this.slotC).addView(buttonView, linearLayoutParams);
            }
        }
        return (LinearLayout) this.slotC;
    }

    /**
     * Rejects null at once, so buildBackendRequest later sees slotA as either unset or a real
     * name.
     */
    public void setBackendName(String str) {
        if (str == null) {
            throw new NullPointerException("Null backendName");
        }
        this.slotA = str;
    }

    /**
     * Formats `time` as milliseconds since the epoch in the default time zone and locale. With no
     * separate time field, date and time go into the date field together. Otherwise the date goes
     * into one field and the clock time into the other.
     */
    public void updateTimeLabels(long time) {
        TimeField dateField = (TimeField) this.slotA;
        TimeField timeField = (TimeField) this.slotB;

        if (timeField == null) {
            // %1$ makes both conversions read the same argument, giving the ISO-style date, a
            // space, and hours:minutes in 24-hour form.
            String s = "%1$tF %1$tR";

            String s2 = String.format(s, Long.valueOf(time));

            dateField.setText(s2);
            dateField.textView.requestLayout();
            return;
        }

        String date = String.format("%tF", Long.valueOf(time));
        dateField.setText(date);

        String clock = String.format("%tR", Long.valueOf(time));
        timeField.setText(clock);

        // requestLayout is called because the new text may differ in width from the old.
        dateField.textView.requestLayout();
        timeField.textView.requestLayout();
        return;
    }

    /**
     * Both kinds wrap the message in an AdError with code 0 and domain "undefined" and hand it to
     * the AdError overload, which does the kind-specific work.
     */
    @Override
    public void onFailure(String str) {
        switch (this.kind) {
            case 16: {
                int errorCode = 0;
                onFailure(new AdError(errorCode, str, "undefined"));
                return;
            }
            default: {
                onFailure(new AdError(0, str, "undefined"));
                return;
            }
        }
    }

    /**
     * Kind 16 treats the result as an interscroller ad and any other kind as an app-open ad. The
     * ad is stored in the holder in slotC, the load callback is notified, and a kind-specific
     * callback wrapper is returned.
     */
    @Override
    public Object onSuccess(Object o) {
        switch (this.kind) {
            case 16: {
                AdEventCallback callback = (AdEventCallback) this.slotA;
                MediationInterscrollerAd ad = (MediationInterscrollerAd) o;

                // A RemoteException from the callback is logged and swallowed; the wrapper is
                // still returned, and the ad is already stored.
                try {
                    ((AdHolder) this.slotC).interscrollerAd = ad;
                    callback.onAdLoaded();
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                }

                return new RotationMatrix(15, callback);
            }
            default: {
                MediationCallback callback = (MediationCallback) this.slotA;
                MediationAppOpenAd ad = (MediationAppOpenAd) o;

                // A null ad is reported as a load failure with a fixed message, and null is
                // returned instead of a wrapper.
                if (ad == null) {
                    zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
                    try {
                        callback.onLoadFailedWithMessage("Adapter returned null.");
                    } catch (RemoteException e) {
                        zzo.zzg("", e);
                    }
                    return null;
                }

                try {
                    ((AdHolder2) this.slotC).appOpenAd = ad;
                    callback.onLoaded();
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                }

                AdEventCallback adEventCallback = (AdEventCallback) this.slotB;
                // The returned MessageBus wraps the event callback from slotB, not the load
                // callback in slotA.
                return new MessageBus(16, adEventCallback);
            }
        }
    }

    /**
     * Kind 16 logs the adapter's class with the error details, then notifies three callback
     * methods. Any other kind only passes the error to the load callback. A RemoteException is
     * logged, and in kind 16 it skips the remaining calls.
     */
    @Override
    public void onFailure(AdError adError) {
        switch (this.kind) {
            case 16: {
                try {
                    Adapter adapter = (Adapter) this.slotB;

                    String canonicalName = adapter.getClass().getCanonicalName();
                    int code = adError.getCode();
                    String errorMessage = adError.getMessage();
                    String errorDomain = adError.getDomain();

                    // The constants are the exact lengths of the fixed pieces: 41 for "failed to
                    // load mediation ad: ErrorCode = ", 17 for ". ErrorMessage = " and 16 for ".
                    // ErrorDomain = ". The builder therefore never has to grow.
                    StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(code).length() + 17
                            + String.valueOf(errorMessage).length() + 16 + String.valueOf(errorDomain).length());
                    sb.append(canonicalName).append("failed to load mediation ad: ErrorCode = ").append(code)
                            .append(". ErrorMessage = ").append(errorMessage).append(". ErrorDomain = ").append(errorDomain);

                    zzo.zzd(sb.toString());
                    AdEventCallback callback = (AdEventCallback) this.slotA;

                    // The three callbacks run in this order, so a RemoteException in the first
                    // prevents the other two.
                    callback.onAdLoadFailed(adError.zza());

                    callback.onErrorCode(adError.getCode(), adError.getMessage());
                    callback.onAdFailedWithCode(adError.getCode());
                } catch (RemoteException e) {
                    zzo.zzg("", e);
                }
                return;
            }
            default: {
                try {
                    MediationCallback callback = (MediationCallback) this.slotA;
                    callback.onLoadFailed(adError.zza());
                } catch (RemoteException exception) {
                    zzo.zzg("", exception);
                }

                return;
            }
        }
    }

    /**
     * Asks the service to preconnect using the AFMA version string. A report event is sent only
     * when the report flag is on. A NullPointerException or RemoteException anywhere in the body
     * goes to the error reporter, but only when the error flag is on; otherwise it is dropped.
     */
    public void preconnect() {
        try {
            ClientInterface service = (ClientInterface) ((ClientFactory) this.slotA).getService();
            VersionInfoParcel versionInfo = (VersionInfoParcel) this.slotB;
            String afmaVersion = versionInfo.afmaVersion;

            service.preconnect(afmaVersion);

            FlagKey reportFlag = AppContextHolder.preconnectReportFlag;

            if (!((Boolean) zzbd.zzc().getValue(reportFlag))) {
                return;
            }

            Watchdog watchdog = (Watchdog) this.slotC;
            ServiceHolder event = watchdog.newEvent();

            String key = "action";
            String value = "ptard";
            event.put(key, value);
            String key2 = "l";
            // The key is "ptard" and the value "l", next to "action" set to "ptard".
            event.put("ptard", key2);

            event.report();
            return;
        } catch (NullPointerException | RemoteException e) {
            Exception exception = e;
            FlagKey flag = AppContextHolder.preconnectErrorFlag;
            if (!((Boolean) zzbd.zzc().getValue(flag))) {
                return;
            }
            zzt.zzh().reportError("Preconnect Local", exception);
        }
    }

    /**
     * Accepts a string only when the check flag is on, its length does not exceed the
     * flag-configured maximum, and it parses to scheme "gmsg", host "mobileads.google.com" and
     * path exactly "/h5ads". A trailing path segment or different case fails the match.
     */
    public static final boolean isH5GmsgUrl(String str) {
        FlagKey checkFlag = AppContextHolder.h5GmsgCheckFlag;
        Object value = zzbd.zzc().getValue(checkFlag);
        boolean v2 = (Boolean) value;

        if (!v2) {
            return false;
        }

        // requireNonNull runs only after the flag check, so a null string with the flag off
        // returns false instead of throwing.
        Strings.requireNonNull(str);
        int i = str.length();

        FlagKey maxLengthFlag = AppContextHolder.h5GmsgMaxLengthFlag;
        Object value2 = zzbd.zzc().getValue(maxLengthFlag);
        int i2 = ((Integer) value2).intValue();

        // A length equal to the maximum still passes; only a longer one is logged and rejected.
        if (i > i2) {
            String msg = "H5 GMSG exceeds max length";
            zzo.zzd(msg);

            return false;
        }

        Uri uri = Uri.parse(str);

        String scheme = uri.getScheme();
        String gmsgScheme = "gmsg";
        boolean isGmsgScheme = gmsgScheme.equals(scheme);

        String host = uri.getHost();
        String expectedHost = "mobileads.google.com";
        boolean isExpectedHost = expectedHost.equals(host);

        if (!isGmsgScheme || !isExpectedHost) {
            return false;
        }

        String path = uri.getPath();
        String expectedPath = "/h5ads";

        return expectedPath.equals(path);
    }

    /**
     * The unlocked first check skips locking once the instance exists; the second check, inside
     * the lock, stops two threads from both creating it. Kind 0 falls to the default layout of the
     * int constructor.
     */
    public static MultiStateHolder getInstance() {
        if (sharedInstance == null) {
            synchronized (MultiStateHolder.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MultiStateHolder(0);
                }
            }
        }

        return sharedInstance;
    }

    /**
     * Same double-checked pattern as getInstance but locking instanceLock. The context from the
     * first successful call is the one kept; later contexts are ignored.
     */
    public static MultiStateHolder getAppInstance(Context context) {
        if (appInstance == null) {
            synchronized (instanceLock) {
                if (appInstance == null) {
                    appInstance = new MultiStateHolder(context);

                }
            }
        }

        return appInstance;
    }

    /**
     * When the native-video error flag is off, or the load succeeded, the clock's options are
     * applied to the video controller if both exist and the callback completes. Only a failed load
     * with the flag on reaches the failure path.
     */
    @Override
    public void onWebViewLoadError(String description, int errorCode, String failingUrl, boolean success) {
        ClockHolder clock = (ClockHolder) this.slotA;
        VideoHost videoHost = (VideoHost) this.slotB;
        CompletionCallback callback = (CompletionCallback) this.slotC;

        Clock timeStampContainer = clock.clock;
        FlagKey flag = AppContextHolder.nativeVideoErrorFlag;

        boolean isEnabled = (Boolean) zzbd.zzc().getValue(flag);
        if (!isEnabled) {
            zzga options = timeStampContainer.options;

            if (options != null) {
                if (videoHost.getController() != null) {
                    videoHost.getController().applyOptions(options);
                }
            }

            callback.complete();
            return;
        }

        if (success) {
            timeStampContainer = clock.clock;

            zzga options = timeStampContainer.options;

            if (options != null) {
                if (videoHost.getController() != null) {
                    videoHost.getController().applyOptions(options);
                }
            }

            callback.complete();
            return;
        }

        StringBuilder sb = new StringBuilder();

        // The starting capacity covers the two fixed pieces: 49 characters of the first prefix
        // plus 15 of ", Description: " make 64. The added 15 is ", Failing URL: ". With the three
        // variable lengths added, the capacity fits the message exactly.
        int designedLength = 64;

        int safeCodeLength = String.valueOf(errorCode).length();
        designedLength = designedLength + safeCodeLength;

        int safeDescLength = String.valueOf(description).length();
        designedLength = designedLength + safeDescLength + 15;

        int safeUrlLength = String.valueOf(failingUrl).length();
        designedLength = designedLength + safeUrlLength;

        sb.ensureCapacity(designedLength);

        String prefix1 = "Native Video WebView failed to load. Error code: ";
        sb.append(prefix1);
        sb.append(errorCode);

        String prefix2 = ", Description: ";
        sb.append(prefix2);
        sb.append(description);

        String prefix3 = ", Failing URL: ";
        sb.append(prefix3);
        sb.append(failingUrl);

        String errorMsg = sb.toString();
        // The failure goes to the callback as a MapException with code 1 and the built message,
        // instead of being thrown.
        MapException loadError = new MapException(1, errorMsg);

        callback.fail(loadError);
    }
}
