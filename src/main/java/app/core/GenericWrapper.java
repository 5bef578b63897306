/*
 * Packs many unrelated helpers into one class: each instance plays one role, chosen by the
 * constructor that built it, and keeps that role's state in the untyped fields first and second.
 * Every method casts those fields to the types its role expects, so a method only works on an
 * instance made by the matching constructor. Roles include drawing on a Canvas, collecting rise
 * and set events and turning them into intervals, wrapping device info into config messages for a
 * log sender, sending JSON events to a web view handle, reading saved state, driving an action
 * mode, building purchase preferences, counting blockers, and calling a binder client. Only
 * onPageLoadResult and toString branch on type; the other methods trust the fields already hold
 * the right objects.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.settings.SettingsActivity;
import at.mivania.android.planets.gui.spaceStations.SpaceStationsActivity;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zze;
import com.google.android.gms.ads.internal.util.client.zzf;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericWrapper implements ResultSink, SpanApplier, StreamParser, zze, MessageSender, SpannableSupplier, ErrorSink {
    /**
     * Holds the main payload of the current role, for example a LogSender, a ResultFuture, a
     * TreeSet of events or a Paint; its type depends entirely on the constructor used.
     */
    public Object second;
    /**
     * Set once by the constructor and never changed; onPageLoadResult and toString pick their
     * branch from it.
     */
    public final int type;
    public Object first;
    /**
     * Set only by the SpaceStationsActivity constructor, where it is the same LinearLayout as
     * first.
     */
    public Object layout;

    @Override
    public void onPageLoadResult(String description, int errorCode, String failingUrl, boolean success) {
        // Type 27 reports every load to the bridge whatever the outcome, while every other type
        // completes the future in second.
        switch (type) {
            case 27:
                {
                    JsBridge bridge = (JsBridge) this.first;
                    Map request = (Map) this.second;
                    HashMap map = new HashMap<>();
                    map.put("messageType", "htmlLoaded");
                    // The reply carries the id of the original request so the receiver can match
                    // it to the call that started the load.
                    map.put("id", (String) request.get("id"));
                    bridge.dispatcher.send(map);
                    return;
                }
            default:
                {
                    ResultFuture future = (ResultFuture) this.second;
                    if (success) {
                        Flag flag = Flags.HTML_LOAD_TIMING;
                        // The timing event is written only when the flag is on, and always before
                        // the future completes.
                        if ((Boolean) zzbd.zzc().get(flag)) {
                            Bundle timings = (Bundle) this.first;
                            TimingLogger.logEvent((AdsClock) zzt.zzk(), timings, "rendering-webview-load-html-end");
                        }
                        future.set(null);
                    } else {
                        // The capacity equals the final length: the two literal prefixes are 40
                        // and 15 characters (55 together) and the last one is 15, plus the three
                        // values as text. For errorCode -2, a null description and url "u" this
                        // gives 2 + 55 + 4 + 15 + 1 = 77.
                        int capacity = String.valueOf(errorCode).length() + 55 + String.valueOf(description).length() + 15
                                + String.valueOf(failingUrl).length();
                        String errorMessage = BuilderUtil.appendTwo(new StringBuilder(capacity).append("Ad Web View failed to load. Error code: ")
                                .append(errorCode).append(", Description: ").append(description), ", Failing URL: ", failingUrl);
                        // The future fails with a plain Exception whose message holds the code,
                        // description and URL, so callers see the cause in the message text.
                        future.setException(new Exception(errorMessage));
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (type) {
            case 3:
                {
                    StringBuilder builder = new StringBuilder();
                    // A TreeSet iterates in sorted order, so events are listed earliest first, one
                    // per line, with a trailing newline after the last.
                    for (EventEntry entry : (TreeSet<EventEntry>) second) {
                        builder.append(entry.toString());
                        builder.append('\n');
                    }
                    return builder.toString();
                }
            case 11:
                {
                    // Output has the form OwnerClass{a=1, b=2}, built from the strings added by
                    // addParam in insertion order.
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(second.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList params = (ArrayList) this.first;
                    int size = params.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) params.get(i));
                        // The separator is written only between entries, never after the last one.
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            case 12:
                {
                    MatrixData matrix = (MatrixData) this.first;
                    String text = "[ ";
                    // A null matrix yields "[ ] null"; otherwise all nine values of the 3x3 matrix
                    // are listed before the matrix's own toString.
                    if (matrix != null) {
                        for (int i = 0; i < 9; i++) {
                            text = text + ((MatrixData) this.first).values[i] + " ";
                        }
                    }
                    return text + "] " + (MatrixData) this.first;
                }
            case 16:
                // The first field holds the lower insets and second the upper ones.
                return "Bounds{lower=" + (InsetValues) this.first + " upper=" + (InsetValues) second + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public void handleEvent(PlaybackEvent event, EventCallback callback, EventState state) {}

    @Override
    public boolean applySpan(CharSequence sequence, int start, int end, SpanInfo spanInfo) {
        // Spans whose flags have bit 4 set are accepted without being added; returning true still
        // reports success.
        if ((spanInfo.flags & 4) > 0) {
            return true;
        }
        // The holder is created only on the first call; later calls ignore their sequence argument
        // and keep adding spans to that first text. A Spannable is used as is, any other
        // CharSequence is copied into a SpannableString.
        if ((SpannableHolder) first == null) {
            first = new SpannableHolder(sequence instanceof Spannable ? (Spannable) sequence : new SpannableString(sequence));
        }
        ((SpanFactory) second).getClass();
        SpanWrapper span = new SpanWrapper(spanInfo);
        ((SpannableHolder) first).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Reads a raw resource as UTF-8 text; any failure, including a missing resource, returns an
     * empty string instead of throwing.
     */
    public static String readRawResource(SettingsActivity activity, int resId) {
        try {
            return Utils.readAll(new InputStreamReader(activity.getResources().openRawResource(resId), "utf8"));
        } catch (Exception e) {
            return "";
        }
    }

    // Counts the lines needed for the given number of items when at most perLine fit on one line.
    public static int countWrappedLines(int count, int perLine) {
        // Example with 5 items and 2 per line: the column reaches 2 after items 2 and 4, giving 2
        // lines, and the leftover item makes 3. A count of 0 gives 0.
        int column = 0;
        int lines = 0;
        for (int i = 0; i < count; i++) {
            if (++column == perLine) {
                lines++;
                column = 0;
            } else if (column > perLine) {
                lines++;
                column = 1;
            }
        }
        // A partly filled last line still counts as a line.
        return column > 0 ? lines + 1 : lines;
    }

    /**
     * Synchronized on this so reads line up with any other synchronized access to the instance.
     */
    public synchronized String getLabel() {
        return (String) second;
    }

    @Override
    public Object getSpannable() {
        // Stays null until applySpan has run at least once.
        return (SpannableHolder) first;
    }

    public static GenericWrapper of(RequestSource source) {
        // The source goes into second and the client info built from its URL into first.
        return new GenericWrapper(0, source, ClientInfo.create(source.getUrl()));
    }

    /**
     * Adds one purchase preference per product returned for the chosen SKU: the annual SKU when
     * subscription is true, otherwise the single product SKU.
     */
    public void populateButtons(SettingsGroup group, boolean subscription) {
        SettingsActivity activity = (SettingsActivity) this.first;
        AdSlotCallback catalog = (AdSlotCallback) this.second;
        for (ProductInfo product : (List<ProductInfo>) catalog.getProducts(subscription ? (String) catalog.annualSku : (String) catalog.productSku)) {
            String escapedPrice = null;
            String price;
            // A null entry in the product list is tolerated; it just produces a button without a
            // price.
            if (product != null) {
                price = product.price;
            } else {
                price = null;
            }
            String period;
            String label;
            // A period is worked out only for subscriptions whose product has a billing period. If
            // formatting throws, the period falls back to the one-year string and the label to the
            // default text.
            if (subscription && product != null) {
                String billingPeriod = product.billingPeriod;
                if (billingPeriod != null) {
                    try {
                        period = AppUtils.formatPeriod(activity, billingPeriod);
                        label = activity.getString(R.string.buySubscriptionX, period);
                    } catch (Exception e) {
                        period = activity.getString(R.string.oneYear);
                        label = null;
                    }
                } else {
                    period = null;
                    label = null;
                }
            } else {
                period = null;
                label = null;
            }
            // Whenever no custom label was built, the default buy text for the subscription or
            // product case is used.
            if (label == null) {
                label = activity.getString(subscription ? R.string.buyAnnualSubscription : R.string.buyProduct);
            }
            // The price is appended in parentheses, so a label "Buy" with price "$1.99" becomes
            // "Buy ($1.99)".
            if (price != null) {
                label = label + " (" + price + ")";
            }
            if (price != null) {
                // Only the price is HTML-escaped before going into the help templates; it stays
                // null when there is no price.
                escapedPrice = Html.escapeHtml(price);
            }
            // Four templates: subscription with a price gets label, escaped price and period;
            // product with a price gets only the escaped price; without a price the plain
            // subscription or product text is used unformatted.
            String helpText = subscription
                    ? escapedPrice != null ? String.format(readRawResource(activity, R.raw.no_ads_sub_price), label, escapedPrice, period) : readRawResource(activity, R.raw.no_ads_sub)
                    : escapedPrice != null ? String.format(readRawResource(activity, R.raw.no_ads_product_price), escapedPrice) : readRawResource(activity, R.raw.no_ads_product);
            // The handler keeps a reference to this wrapper and the subscription flag so a click
            // can start the matching purchase.
            PurchaseHandler purchaseHandler = new PurchaseHandler(this, subscription, 1);
            AdsHelper helper = group.helper;
            Context context = group.context;
            helper.getClass();
            // Each row gets an empty summary and a help icon whose click handler shows the help
            // text built above.
            group.add(new PreferenceSpec(context, label, purchaseHandler)).setSummary("").setIcon(R.drawable.help_small, new ClickHandler2(1, this, helpText)).build();
        }
    }

    /**
     * Logs the envelope with the stored device info; like all log methods here it catches every
     * Throwable and only writes an error, so logging never breaks the caller.
     */
    public void logEvent(MetricsEnvelope envelope) {
        try {
            logEventInternal(envelope, (DeviceInfo) first);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * The memory class is written into the stored device info, so every later event carries it
     * too; the available memory is only added to this event's copy.
     */
    public void logEventWithCount(MetricsEnvelope envelope, int memoryClass, long availableMemory) {
        try {
            MessageBuilder builder = (MessageBuilder) ((DeviceInfo) first).toBuilder();
            builder.ensureMutable();
            DeviceInfo.setMemoryClass((DeviceInfo) builder.message, memoryClass);
            DeviceInfo deviceInfo = (DeviceInfo) builder.build();
            // Replacing first here makes the new memory class persistent for this wrapper.
            first = deviceInfo;
            // Zero means no memory value, and the device info is sent without it.
            if (availableMemory != 0L) {
                MessageBuilder memoryBuilder = (MessageBuilder) deviceInfo.toBuilder();
                memoryBuilder.ensureMutable();
                DeviceInfo.setAvailableMemory((DeviceInfo) memoryBuilder.message, availableMemory);
                deviceInfo = (DeviceInfo) memoryBuilder.build();
            }
            logEventInternal(envelope, deviceInfo);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Rebuilds the envelope with the media event's enabled flag set, leaving the caller's envelope
     * unchanged, then sends it with the stored device info.
     */
    public void logEventWithFlag(MetricsEnvelope envelope, long availableMemory, boolean enabled) {
        try {
            MessageBuilder envelopeBuilder = (MessageBuilder) envelope.toBuilder();
            MessageBuilder eventBuilder = (MediaMetricsEventBuilder) envelope.getMediaEvent().toBuilder();
            // Each builder is made mutable before its message is changed; the inner event is built
            // first so the finished event can be set on the envelope.
            eventBuilder.ensureMutable();
            MediaMetricsEvent.setEnabled((MediaMetricsEvent) eventBuilder.message, enabled);
            envelopeBuilder.ensureMutable();
            MetricsEnvelope.setMediaEvent((MetricsEnvelope) envelopeBuilder.message, (MediaMetricsEvent) eventBuilder.build());
            MetricsEnvelope updated = (MetricsEnvelope) envelopeBuilder.build();
            DeviceInfo deviceInfo;
            // The stored device info is not modified here; available memory only goes into a
            // per-event copy.
            if (availableMemory == 0L) {
                deviceInfo = (DeviceInfo) this.first;
            } else {
                MessageBuilder memoryBuilder = (MessageBuilder) ((DeviceInfo) this.first).toBuilder();
                memoryBuilder.ensureMutable();
                DeviceInfo.setAvailableMemory((DeviceInfo) memoryBuilder.message, availableMemory);
                deviceInfo = (DeviceInfo) memoryBuilder.build();
            }
            logEventInternal(updated, deviceInfo);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Combines the two variants above: memory class saved persistently into first, enabled flag
     * set on a copy of the envelope, and available memory added only for this event.
     */
    public void logEventFull(MetricsEnvelope envelope, int memoryClass, long availableMemory, boolean enabled) {
        try {
            MessageBuilder builder = (MessageBuilder) ((DeviceInfo) this.first).toBuilder();
            builder.ensureMutable();
            DeviceInfo.setMemoryClass((DeviceInfo) builder.message, memoryClass);
            // first is updated before the memory builder reads it, so the per-event copy already
            // holds the new memory class.
            this.first = (DeviceInfo) builder.build();
            MessageBuilder envelopeBuilder = (MessageBuilder) envelope.toBuilder();
            MessageBuilder eventBuilder = (MediaMetricsEventBuilder) envelope.getMediaEvent().toBuilder();
            eventBuilder.ensureMutable();
            MediaMetricsEvent.setEnabled((MediaMetricsEvent) eventBuilder.message, enabled);
            envelopeBuilder.ensureMutable();
            MetricsEnvelope.setMediaEvent((MetricsEnvelope) envelopeBuilder.message, (MediaMetricsEvent) eventBuilder.build());
            MetricsEnvelope updated = (MetricsEnvelope) envelopeBuilder.build();
            DeviceInfo deviceInfo;
            if (availableMemory == 0L) {
                deviceInfo = (DeviceInfo) this.first;
            } else {
                MessageBuilder memoryBuilder = (MessageBuilder) ((DeviceInfo) this.first).toBuilder();
                memoryBuilder.ensureMutable();
                DeviceInfo.setAvailableMemory((DeviceInfo) memoryBuilder.message, availableMemory);
                deviceInfo = (DeviceInfo) memoryBuilder.build();
            }
            logEventInternal(updated, deviceInfo);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    public void dispatchError(String message) {
        try {
            // The action sent with the error comes from second, fixed when this dispatcher was
            // built.
            JSONObject object = new JSONObject().put("message", message).put("action", (String) second);
            JsonMessageTarget target = (WebViewHandle) this.first;
            // Only this dispatcher skips a null target; the size, state and screen info
            // dispatchers call the handle directly.
            if (target != null) {
                target.sendMessage(object, "onError");
            }
        } catch (JSONException e) {
            zzo.zzg("Error occurred while dispatching error event.", e);
        }
    }

    public void logEventWithExtra(ExtraPayload payload) {
        try {
            // Wraps the payload together with the stored device info in a fresh config message and
            // passes it to the LogSender in second.
            ConfigMessageBuilder builder = ConfigMessage.newBuilder();
            builder.setDeviceInfo((DeviceInfo) first);
            builder.ensureMutable();
            ConfigMessage.setExtraPayload((ConfigMessage) builder.message, payload);
            ConfigMessage configMessage = (ConfigMessage) builder.build();
            ((LogSender) second).send(configMessage);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float density, int rotation) {
        try {
            // The event onScreenInfoChanged carries width, height, maxSizeWidth, maxSizeHeight,
            // density and rotation as separate JSON keys.
            JSONObject object = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth)
                    .put("maxSizeHeight", maxHeight).put("density", density).put("rotation", rotation);
            ((WebViewHandle) first).sendMessage(object, "onScreenInfoChanged");
        } catch (JSONException e) {
            zzo.zzg("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Same flow as logEventWithExtra, but the payload goes into the status slot of the config
     * message.
     */
    public void logEventWithStatus(StatusPayload payload) {
        try {
            LogSender sender = (LogSender) this.second;
            ConfigMessageBuilder builder = ConfigMessage.newBuilder();
            builder.setDeviceInfo((DeviceInfo) first);
            builder.ensureMutable();
            ConfigMessage.setStatusPayload((ConfigMessage) builder.message, payload);
            sender.send((ConfigMessage) builder.build());
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    @Override
    public void parsePackets(PacketBuffer data) {
        // Reads a table whose first byte must be 0 and whose next byte has its high bit set; if
        // the first byte is not 0 the second is not read at all because of the short-circuit.
        PesStreamState state = (PesStreamState) this.second;
        if (data.readUnsignedByte() == 0 && (data.readUnsignedByte() & 0x80) != 0) {
            // Six more header bytes are skipped, after which the rest of the buffer is treated as
            // 4-byte entries.
            data.skipBytes(6);
            // Any remainder under 4 bytes is ignored; 14 bytes left gives 3 entries.
            int programCount = data.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                BitReader reader = (BitReader) this.first;
                // Each entry is copied into the reader's own 4-byte buffer and read from bit 0, so
                // the reader is reused for every entry.
                data.readBytes(reader.buffer, 0, 4);
                reader.setPosition(0);
                // An entry holds a 16-bit program number, 3 skipped bits and a 13-bit PID.
                int programNumber = reader.readBits(16);
                reader.skipBits(3);
                // Program number 0 is skipped without creating a reader.
                if (programNumber == 0) {
                    reader.skipBits(13);
                } else {
                    int pid = reader.readBits(13);
                    // A PID that already has a reader keeps it, so repeated tables do not replace
                    // readers.
                    if (state.payloadReaders.get(pid) == null) {
                        PesPayloadReader payloadReader = new PesPayloadReader(new PesSource(state, pid));
                        state.payloadReaders.put(pid, payloadReader);
                    }
                }
            }
            // Whatever is registered under PID 0 is removed once the whole table has been read.
            state.payloadReaders.remove(0);
        }
    }

    public void dispatchSizeChanged(int x, int y, int width, int height) {
        try {
            // The event onSizeChanged carries x, y, width and height as integer JSON values.
            JSONObject object = new JSONObject().put("x", x).put("y", y).put("width", width).put("height", height);
            ((WebViewHandle) first).sendMessage(object, "onSizeChanged");
        } catch (JSONException e) {
            zzo.zzg("Error occurred while dispatching size change.", e);
        }
    }

    public void dispatchStateChanged(String state) {
        try {
            // Sends onStateChanged with the given state string; first must hold a WebViewHandle.
            JSONObject object = new JSONObject().put("state", state);
            ((WebViewHandle) first).sendMessage(object, "onStateChanged");
        } catch (JSONException e) {
            zzo.zzg("Error occurred while dispatching state change.", e);
        }
    }

    public void logEventIfPresent(ReportPayload payload) {
        // A null payload is silently ignored, before any message is built.
        if (payload == null) {
            return;
        }
        try {
            ConfigMessageBuilder builder = ConfigMessage.newBuilder();
            builder.setDeviceInfo((DeviceInfo) first);
            builder.ensureMutable();
            ConfigMessage.setReportPayload((ConfigMessage) builder.message, payload);
            ((LogSender) second).send((ConfigMessage) builder.build());
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Shared sending path for the envelope-based log methods: a null envelope sends nothing, and
     * any failure is caught here as well as by the callers.
     */
    public void logEventInternal(MetricsEnvelope envelope, DeviceInfo deviceInfo) {
        if (envelope == null) {
            return;
        }
        try {
            ConfigMessageBuilder builder = ConfigMessage.newBuilder();
            builder.setDeviceInfo(deviceInfo);
            builder.ensureMutable();
            ConfigMessage.setEnvelope((ConfigMessage) builder.message, envelope);
            ConfigMessage configMessage = (ConfigMessage) builder.build();
            ((LogSender) second).send(configMessage);
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Unlike the other payload methods, this uses the device info passed in rather than the stored
     * one.
     */
    public void logEventWithUsage(UsagePayload payload, DeviceInfo deviceInfo) {
        if (payload == null) {
            return;
        }
        try {
            ConfigMessageBuilder builder = ConfigMessage.newBuilder();
            builder.setDeviceInfo(deviceInfo);
            builder.ensureMutable();
            ConfigMessage.setUsagePayload((ConfigMessage) builder.message, payload);
            ((LogSender) second).send((ConfigMessage) builder.build());
        } catch (Throwable e) {
            ErrorLog.error("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Succeeds only while the flag in second is false; each success increments the counter in
     * first and must be balanced by exactly one unblock.
     */
    public boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean) second).get()) {
                ((AtomicInteger) first).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    /**
     * Sends the result string and the stored parcelable to the client with transaction code 1; a
     * RemoteException is only logged.
     */
    @Override
    public void sendToClient(Object result) {
        String text = (String) result;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = (ClientBinder) this.second;
            ParcelableResult parcelable = (ParcelableResult) this.first;
            // The string is written before the parcelable, and the receiver reads them in that
            // order.
            Parcel parcel = proxy.newRequestParcel();
            parcel.writeString(text);
            ParcelUtil.writeParcelable(parcel, parcelable);
            proxy.transactAndReadVoid(parcel, 1);
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
        }
    }

    /**
     * Clears only the first SparseIntArray; the one in second keeps its values.
     */
    public void clearValues() {
        ((SparseIntArray) first).clear();
    }

    /**
     * Adds "name=value" to the list printed by toString; value goes through String.valueOf, so
     * name "id" with value 7 adds "id=7" and a null value adds "id=null".
     */
    public void addParam(String name, Object value) {
        int nameLength = name.length();
        String text = String.valueOf(value);
        int textLength = text.length();
        String param = BuilderUtil.appendThree(new StringBuilder(nameLength + 1 + textLength), name, "=", text);
        ((ArrayList) first).add(param);
    }

    /**
     * Keeps a two-way mapping: name to item in first and item to name in second. Both are
     * TreeMaps, so the item type must be comparable.
     */
    public void put(String name, NamedItem item) {
        ((TreeMap) first).put(name, item);
        ((TreeMap) second).put(item, name);
    }

    /** Like put, for any item type: name and item are stored in both directions. */
    public void putBothWays(String name, Object item) {
        ((TreeMap) first).put(name, item);
        ((TreeMap) second).put(item, name);
    }

    /**
     * Wraps the error and sends it to the client with transaction code 2, the error counterpart of
     * sendToClient.
     */
    @Override
    public void sendError(Throwable error) {
        try {
            if (false) {
                throw (RemoteException) null;
            }
            BaseProxy proxy = (ClientBinder) this.second;
            zzba wrapped = zzba.zza(error);
            Parcel parcel = proxy.newRequestParcel();
            ParcelUtil.writeParcelable(parcel, wrapped);
            proxy.transactAndReadVoid(parcel, 2);
        } catch (RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzb("Service can't call client", e);
        }
    }

    /**
     * The decrement happens before the check, so acquiring once and unblocking twice leaves the
     * counter at -1 and throws.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger) first).decrementAndGet();
            if (((AtomicInteger) first).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * A null provider is rejected; a key that is already registered throws instead of replacing
     * the existing provider.
     */
    public void registerSavedStateProvider(String key, BundleSupplier provider) {
        ArgChecks.checkNotNull("provider", provider);
        SavedStateController controller = (SavedStateController) this.first;
        synchronized (controller.lock) {
            if (controller.providers.containsKey(key)) {
                throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
            }
            controller.providers.put(key, provider);
        }
    }

    @Override
    public com.google.android.gms.ads.internal.util.client.zzt zza(String url) {
        // Starts the worker for the URL and reports success right away, without waiting for any
        // outcome.
        new BackgroundWorker((zzf) first, (Context) second, url).start();
        return com.google.android.gms.ads.internal.util.client.zzt.SUCCESS;
    }

    // Fully transparent colors clear the canvas, all others are drawn over it.
    public void drawColor(int color) {
        ((Canvas) first).drawColor(color, (color >> 24 & 0xff) == 0 ? PorterDuff.Mode.CLEAR : PorterDuff.Mode.SRC_OVER);
    }

    /**
     * May only be called before the controller has saved its state; the registry is created on
     * first use and then receives the component class name.
     */
    public void registerClassForRestore() {
        if (!((SavedStateController) first).allowRecreate) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        RestoreRegistry registry = (RestoreRegistry) this.second;
        this.second = registry == null ? new RestoreRegistry(this) : registry;
        try {
            // Looks up the no-argument constructor by reflection so a class that cannot be
            // recreated is rejected at registration time instead of during restore.
            RestorableComponent.class.getDeclaredConstructor(null);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + RestorableComponent.class.getSimpleName()
                    + " must have default constructor in order to be automatically recreated", e);
        }
        RestoreRegistry current = (RestoreRegistry) this.second;
        if (current != null) {
            String name = RestorableComponent.class.getName();
            current.classNames.add(name);
        }
    }

    public void onDestroyActionMode(SupportActionMode mode) {
        Controller controller = (Controller) this.first;
        ((ActionMode.Callback) controller.first).onDestroyActionMode(controller.getActionModeWrapper(mode));
        Host host = (Host) this.second;
        // A pending show of the popup is removed so it cannot appear after the mode has ended.
        if (host.actionModePopup != null) {
            host.window.getDecorView().removeCallbacks(host.showActionModePopup);
        }
        if (host.actionModeView != null) {
            // Any running fade is cancelled first so two animations do not change the view's alpha
            // at the same time.
            ViewAnimator previous = host.fadeAnimator;
            if (previous != null) {
                previous.cancel();
            }
            ViewAnimator fadeOut = ViewCompatHelper.animate(host.actionModeView);
            fadeOut.alpha(0.0F);
            host.fadeAnimator = fadeOut;
            fadeOut.setListener(new FadeOutListener(2, this));
        }
        // The host forgets the mode before insets are re-applied and the host is notified.
        host.actionMode = null;
        ViewGroup group = host.decorView;
        ViewUtils.requestApplyInsets(group);
        host.onActionModeDestroyed();
    }

    public boolean prepareActionMode(SupportActionMode mode, Menu menu) {
        // Insets are requested before the callback runs.
        ViewGroup group = ((Host) second).decorView;
        ViewUtils.requestApplyInsets(group);
        Controller controller = (Controller) this.first;
        ActionMode.Callback callback = (ActionMode.Callback) controller.first;
        ActionModeWrapper actionModeWrapper = controller.getActionModeWrapper(mode);
        WrapperMap wrapperMap = (WrapperMap) controller.fourth;
        // Wrappers are cached per platform menu, so repeated prepare calls for the same menu hand
        // the callback the same wrapper object.
        Menu wrappedMenu = (Menu) wrapperMap.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) controller.second, (InternalMenu) menu);
            wrapperMap.put(menu, wrappedMenu);
        }
        return callback.onPrepareActionMode(actionModeWrapper, wrappedMenu);
    }

    public void clipCanvas() {
        // On API 26 and later nothing happens; below that the clip is reset to the whole canvas
        // with REPLACE.
        if (Build.VERSION.SDK_INT < 26) {
            Canvas canvas = (Canvas) this.first;
            canvas.clipRect(0.0F, 0.0F, canvas.getWidth(), ((Canvas) this.first).getHeight(), Region.Op.REPLACE);
        }
    }

    public Bundle consumeRestoredState(String key) {
        SavedStateController controller = (SavedStateController) this.first;
        // Reading before the component has restored its state throws.
        if (!controller.restored) {
            throw new IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state");
        }
        Bundle savedState = controller.savedState;
        if (savedState == null) {
            return null;
        }
        // Each key can be consumed once: it is removed after reading, so a second call for the
        // same key returns null.
        Bundle bundle = savedState.containsKey(key) ? BundleUtil.extract(key, savedState) : null;
        savedState.remove(key);
        // When the last key is taken the whole saved bundle is dropped, and later calls return
        // null straight away.
        if (savedState.isEmpty()) {
            controller.savedState = null;
        }
        return bundle;
    }

    public void notifyResults(boolean all, Status status) {
        HashMap pending;
        // Both maps are copied under their own locks, so callbacks below run without holding
        // either lock.
        synchronized ((Map) first) {
            pending = new HashMap<>((Map) first);
        }
        HashMap listeners;
        synchronized ((Map) second) {
            listeners = new HashMap<>((Map) second);
        }
        for (Map.Entry entry : (Set<Map.Entry>) pending.entrySet()) {
            if (all || (Boolean) entry.getValue()) {
                // The entries of this map can never be used here.
                entry.getKey().getClass();
                throw new ClassCastException();
            }
        }
        // With all false, only listeners whose value is true are notified; each gets a new result
        // built from the same status.
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }
            ((StatusListener) entry.getKey()).onResult(new StatusResult(status));
        }
    }

    public void startGarbageCollector() {
        // getAndSet lets only the first call start the thread; later calls return at once.
        if (((AtomicBoolean) first).getAndSet(true)) {
            return;
        }
        Thread thread = new Thread(new GcRunnable(9, this));
        thread.setName("GarbageCollector");
        // Priority 1 is Thread.MIN_PRIORITY, so the collector yields to normal threads.
        thread.setPriority(1);
        thread.start();
    }

    // Builds the intervals in which the body is above the horizon, from the recorded rise and set events.
    public EventList computeRiseSetIntervals(Ephemeris ephemeris, BodyContext start) {
        EventList eventList = new EventList(1);
        ArrayList items = (ArrayList) eventList.items;
        TreeSet events = (TreeSet) this.second;
        // With no events the body is either up for the whole period or not at all: above the
        // horizon at start gives one range from the day start to a day-aligned end, below gives an
        // empty list.
        if (events.isEmpty()) {
            AbstractObserver observer = (AbstractObserver) ephemeris;
            if (observer.getPositionAtObject(start).altitude >= Math.toRadians(observer.getHorizonDegrees())) {
                BodyContext dayStart = SolarEvents.offsetDay(start.copy(), 0.0);
                BodyContext copy = dayStart.copy();
                // The end is taken as the day offset of the day start plus 129600, using the same
                // UTC flag as the copy.
                BodyContext dayEnd = SolarEvents.offsetDay(copy.plus(129600.0, copy.isUtc), 0.0);
                items.add(new Range(dayStart, dayEnd));
                return eventList;
            }
        } else {
            // Events are walked in order: a rise opens an interval and a set closes it. A set with
            // no earlier rise closes an interval that starts at the day start, and other event
            // kinds are ignored.
            BodyContext intervalStart = SolarEvents.offsetDay(start.copy(), 0.0);
            Iterator iterator = events.iterator();
            EventKind rise = EventKind.RISE;
            EventKind lastKind = rise;
            while (iterator.hasNext()) {
                EventEntry entry = (EventEntry) iterator.next();
                EventKind kind = entry.kind;
                BodyContext time = entry.time;
                EventKind set = EventKind.SET;
                // Example: set 06:00 then rise 19:00 gives [day start, 06:00], and the trailing
                // rise adds [19:00, day end]; rise 08:00 then set 18:00 gives only [08:00, 18:00].
                if (kind == set) {
                    items.add(new Range(intervalStart, time));
                    intervalStart = time;
                    lastKind = set;
                    continue;
                }
                if (kind == rise) {
                    lastKind = rise;
                    intervalStart = time;
                }
            }
            // An interval left open by a final rise is closed at the same day end used in the
            // no-events case.
            if (lastKind == rise) {
                BodyContext copy = SolarEvents.offsetDay(start.copy(), 0.0).copy();
                BodyContext dayEnd = SolarEvents.offsetDay(copy.plus(129600.0, copy.isUtc), 0.0);
                items.add(new Range(intervalStart, dayEnd));
            }
        }
        return eventList;
    }

    public EventEntry firstEvent() {
        TreeSet events = (TreeSet) this.second;
        if (events.isEmpty()) {
            return null;
        }
        // The first element of the TreeSet is the earliest event by its ordering; an empty set
        // gives null.
        return (EventEntry) events.iterator().next();
    }

    public BundleSupplier findSavedStateHandlesProvider() {
        SavedStateController controller = (SavedStateController) this.first;
        synchronized (controller.lock) {
            // Linear scan under the controller lock for the entry with the
            // SavedStateHandlesProvider key.
            Iterator iterator = controller.providers.entrySet().iterator();
            BundleSupplier found;
            do {
                boolean hasNext = iterator.hasNext();
                found = null;
                // Returns null once the iterator is exhausted without a match.
                if (!hasNext) {
                    return found;
                }
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = (String) entry.getKey();
                BundleSupplier value = (BundleSupplier) entry.getValue();
                if (ArgChecks.isEqual(key, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    found = value;
                }
            } while (found == null);
            return found;
        }
    }

    public void addEvent(EventKind eventKind, BodyContext time) {
        ((NavigableSet) ((EnumMap) first).get(eventKind)).add(time);
        ((TreeSet) second).add(new EventEntry(eventKind, time));
    }

    // Runs only the most recently queued work item, or shuts the executor down when nothing is left.
    public void shutdownExecutor() {
        // The head entry is dropped, then the queue is drained so only the last entry remains.
        // With [A, B, C], C is put back as the only entry and executed; with [A] the queue ends
        // empty and the executor is shut down and cleared.
        synchronized ((LinkedList) first) {
            ((LinkedList) first).poll();
            PendingWork latest = null;
            while (!((LinkedList) first).isEmpty()) {
                latest = (PendingWork) ((LinkedList) first).poll();
            }
            if (latest != null) {
                ((LinkedList) first).add(latest);
                latest.execute((ExecutorService) this.second);
            } else {
                ExecutorService executor = (ExecutorService) this.second;
                if (executor != null) {
                    executor.shutdown();
                }
                this.second = null;
            }
        }
    }

    public void drawBitmap(BitmapSource source, MatrixHolder matrixHolder) {
        ((Paint) this.second).getAlpha();
        ((Canvas) first).drawBitmap(((BitmapHolder) source).bitmap, (Matrix) matrixHolder.matrix, (Paint) this.second);
    }

    public void drawCircle(int x, int y, int radius, PaintHolder paintHolder) {
        // An empty paint holder means nothing to draw, so the call is skipped.
        if (paintHolder.isEmpty()) {
            return;
        }
        ((Canvas) first).drawCircle(x, y, radius, paintHolder.paint);
    }

    public void drawLine(int x1, int y1, int x2, int y2, PaintHolder paintHolder) {
        // Same skip rule as drawCircle.
        if (paintHolder.isEmpty()) {
            return;
        }
        ((Canvas) first).drawLine(x1, y1, x2, y2, paintHolder.paint);
    }

    // Converts each polyline into consecutive line segments for a single drawLines call.
    public void drawLines(Point2[][] polylines, float smoothing, PaintHolder paintHolder) {
        if (paintHolder.isEmpty()) {
            return;
        }
        // A polyline of n points (n of at least 2) adds n - 1 segments of 4 floats each; 3 points
        // need 8 floats, and shorter polylines add nothing.
        int size = 0;
        for (Point2[] points : polylines) {
            if (points.length >= 2) {
                size += (points.length - 1) * 4;
            }
        }
        float[] coords = new float[size];
        int index = 0;
        for (Point2[] points : polylines) {
            if (smoothing != 0.0F) {
                points = PathSmoother.smooth(points, smoothing);
            }
            if (points.length >= 2) {
                Point2 start = points[0];
                coords[index] = (float) start.x;
                coords[index + 1] = (float) start.y;
                Point2 next = points[1];
                coords[index + 2] = (float) next.x;
                coords[index + 3] = (float) next.y;
                index += 4;
                int i = 1;
                while (i < points.length - 1) {
                    // Each later segment starts where the previous one ended, copied from the last
                    // two floats, so points P0, P1, P2 become P0-P1, P1-P2.
                    coords[index] = coords[index - 2];
                    coords[index + 1] = coords[index - 1];
                    i++;
                    Point2 point = points[i];
                    coords[index + 2] = (float) point.x;
                    coords[index + 3] = (float) point.y;
                    index += 4;
                }
            }
        }
        ((Canvas) first).drawLines(coords, paintHolder.paint);
    }

    public void drawPath(PathHolder pathHolder, PaintHolder paintHolder) {
        // Same empty-paint skip as the other draw methods.
        if (paintHolder.isEmpty()) {
            return;
        }
        ((Canvas) first).drawPath((Path) pathHolder.path, paintHolder.paint);
    }

    public void drawText(String text, int x, int y, PaintHolder paintHolder) {
        // Null or blank text is skipped as well as an empty paint.
        if (text != null && !text.trim().isEmpty() && !paintHolder.isEmpty()) {
            ((Canvas) first).drawText(text, x, y, paintHolder.paint);
        }
    }

    /**
     * Only second is set; first and layout stay null.
     */
    public GenericWrapper(int type, Object value) {
        this.type = type;
        second = value;
    }

    /**
     * The value goes into second and extra into first, the reverse of the parameter order.
     */
    public GenericWrapper(int type, Object value, Object extra) {
        this.type = type;
        second = value;
        first = extra;
    }

    /**
     * Leaves all fields null for roles whose state is assigned later.
     */
    public GenericWrapper(int type, boolean unused) {
        this.type = type;
    }

    /**
     * Unlike the three-argument constructor, the values go into first and second in parameter
     * order.
     */
    public GenericWrapper(Object firstValue, Object secondValue, int type, boolean unused) {
        this.type = type;
        first = firstValue;
        second = secondValue;
    }

    /**
     * Logging role: builds a LogSender on a proto transport and keeps the device info in first.
     * Any failure during setup only marks the sender as failed, so construction itself never
     * throws.
     */
    public GenericWrapper(Context context, DeviceInfo deviceInfo) {
        type = 26;
        LogSender sender = new LogSender(0);
        try {
            TransportService.initialize(context);
            TransportBundle bundle = TransportService.getInstance().newFactory(Destinations.DEFAULT);
            EncodingSpec encoding = new EncodingSpec("proto");
            ProtoConverter converter = new ProtoConverter(20);
            Set supported = bundle.supportedEncodings;
            // The encoding must be in the factory's supported set; the exception thrown otherwise
            // is caught below like any other setup failure.
            if (!supported.contains(encoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                        encoding, supported));
            }
            sender.transport = new ProtoTransport(bundle.context, encoding, converter, bundle.runtime);
        } catch (Throwable e) {
            sender.failed = true;
        }
        second = sender;
        this.first = deviceInfo;
    }

    /**
     * Matches toString case 11: the owner's class name and the list filled by addParam.
     */
    public GenericWrapper(Object owner) {
        type = 11;
        this.second = owner;
        first = new ArrayList<>();
    }

    public GenericWrapper(PesStreamState state) {
        type = 20;
        this.second = state;
        // The 4-byte reader is reused by parsePackets for each table entry.
        first = new BitReader(4, new byte[4]);
    }

    public GenericWrapper(ParentConfig parentConfig, Context context, String adUnit) {
        this.type = 24;
        // Both providers share the same context, lazy and default provider instances, so first
        // (the cache side) and second (the service side) are built from one common set.
        OptionalValue contextValue = OptionalValue.of(context);
        SupplierProvider executorProvider = parentConfig.executorProvider;
        SupplierProvider clockProvider = parentConfig.clockProvider;
        ProviderSet providerSet = new ProviderSet(contextValue, executorProvider, clockProvider, 1);
        SupplierProvider lazyProvider = SupplierProvider.of(new LazyFactory(executorProvider, 7));
        SupplierProvider defaultProvider = SupplierProvider.of(AppUtils.defaultFactory);
        SupplierProvider applicationProvider = parentConfig.applicationProvider;
        OptionalValue versionInfo = parentConfig.versionInfo;
        SupplierProvider clientProvider = SupplierProvider.of(new ClientFactory(contextValue, applicationProvider, versionInfo, providerSet, lazyProvider, defaultProvider));
        first = SupplierProvider.of(new CacheFactory(clientProvider, lazyProvider, defaultProvider, 28));
        OptionalValue adUnitValue = OptionalValue.ofNullable(adUnit);
        SdkConfig sdkConfig = parentConfig.sdkConfig;
        SupplierProvider backgroundProvider = parentConfig.backgroundExecutor;
        SupplierProvider uiProvider = parentConfig.uiExecutor;
        second = SupplierProvider.of(new ServiceFactory(adUnitValue, clientProvider, contextValue, lazyProvider, defaultProvider, sdkConfig, backgroundProvider, uiProvider));
    }

    public GenericWrapper(ListenerFactory factory, ClientBinder binder, ParcelableResult result) {
        // Stores the binder in second and the parcelable in first for sendToClient and sendError;
        // the factory argument is not stored.
        type = 29;
        this.second = binder;
        this.first = result;
    }

    public GenericWrapper(Runnable runnable) {
        type = 8;
        // The flag starts false so the first startGarbageCollector call can start the thread.
        first = new AtomicBoolean(false);
        this.second = runnable;
    }

    public GenericWrapper(int type) {
        this.type = type;
        switch (type) {
            // Type 4 serves put and putBothWays with two TreeMaps.
            case 4:
                first = new TreeMap<>();
                second = new TreeMap<>();
                return;
            case 9:
                first = new SparseIntArray();
                second = new SparseIntArray();
                return;
            case 15:
                first = new LinkedList<>();
                // The executor starts null and must be assigned before queued work can run.
                second = null;
                return;
            case 17:
                // Weak keys let entries disappear once their keys are no longer strongly
                // reachable; the synchronized wrappers are what notifyResults locks on.
                first = Collections.synchronizedMap(new WeakHashMap<>());
                second = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            case 19:
                {
                    // Data written through second ends up in the byte stream in first, which
                    // starts at 512 bytes and grows as needed.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    first = stream;
                    second = new DataOutputStream(stream);
                    return;
                }
            default:
                first = new EnumMap<>(EventKind.class);
                second = new TreeSet<>();
                // Every event kind gets its own empty set up front, so addEvent never finds a
                // missing entry.
                for (EventKind eventKind : EventKind.values()) {
                    ((EnumMap) first).put(eventKind, new TreeSet());
                }
                return;
        }
    }

    public GenericWrapper(SavedStateController controller) {
        type = 13;
        this.first = controller;
    }

    public GenericWrapper(SpaceStationsActivity activity) {
        type = 14;
        second = new EnumMap<>(Station.class);
        // On tablets the stations sit side by side: orientation horizontal ^ 1 is 0 (HORIZONTAL)
        // there and 1 (VERTICAL) otherwise.
        int horizontal = OrientationUtil.isTablet(activity) ? 1 : 0;
        LinearLayout layout = new LinearLayout(activity);
        this.layout = first = layout;
        layout.setOrientation(horizontal ^ 1);
        for (Station station : Station.values()) {
            StationRowHolder stationRowHolder = new StationRowHolder(activity, station);
            ((EnumMap) second).put(station, stationRowHolder);
            // Vertical rows use MATCH_PARENT width; horizontal ones use width 0 with weight 1 so
            // each station gets an equal share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(horizontal == 0 ? -1 : 0, -2);
            if (horizontal != 0) {
                params.weight = 1.0F;
            }
            ((LinearLayout) first).addView(stationRowHolder.view, params);
        }
    }

    public GenericWrapper(BlockerOwner owner) {
        type = 6;
        // Counter and flag used by tryAcquire and unblock; the owner argument is not stored.
        first = new AtomicInteger(0);
        second = new AtomicBoolean(false);
    }

    public GenericWrapper(SettingsActivity activity, AdSlotCallback catalog) {
        type = 5;
        this.first = activity;
        this.second = catalog;
        // Creating the billing helper resets the shared registry each time.
        Registry.INSTANCE.reset();
    }

    public GenericWrapper(Canvas canvas) {
        type = 1;
        Paint paint = new Paint();
        second = paint;
        Paint secondaryPaint = new Paint();
        new Matrix();
        this.first = canvas;
        // The paint in second draws anti-aliased and filters bitmaps, which drawBitmap relies on.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setFilterBitmap(true);
    }

    public GenericWrapper(WorkQueue queue) {
        type = 10;
        this.second = queue;
        // The queue goes into second and an empty list into first.
        first = new LinkedList<>();
    }
}
