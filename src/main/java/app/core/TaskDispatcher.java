/*
 * One dispatcher class serves many callback interfaces. The constructor stores a target object,
 * and each method casts it to the type that its role needs. kind selects the branch in
 * runBackgroundTask and onEvent, while the other methods ignore it. The event-store branches run
 * their SQL inside a single SQLite transaction that is always ended in a finally block.
 * sendRequest POSTs a gzip-compressed JSON request and turns the HTTP outcome into a
 * BackendResponse. commitContent builds content from an input method's payload and hands it to an
 * edit text. Which interface method is called decides how target must be typed, so a mismatched
 * target fails with a ClassCastException.
 */
package app.core;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import at.mivania.android.planets.gui.MainActivity;
import at.mivania.android.util.map.gui.mapsforge.settings.MapsForgeMapsActivity;

import com.google.android.datatransport.cct.internal.LogResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class TaskDispatcher implements ScaledValueFunction, ValueObserver, ResultListener2, SupplierSource, Resolver, TapHandler, ContentCommitter, OpenHelperFactory
{
	/**
	 * Read only by runBackgroundTask and onEvent; every other method ignores it.
	 */
	public final int kind;
	public final Object target;

	public TaskDispatcher(final int kind, final Object  object)
	{
		this.kind = kind;
		target = object;
	}

	// The extra argument is accepted but not kept.
	public TaskDispatcher(final int kind, final Object object, final Object extra)
	{
		this.kind = kind;
		target = object;
	}

	@Override
	public final double getScaledValue(double x)
	{
		// The argument is divided by ten before the planet value is computed, so 25.0 is evaluated
		// at 2.5.
		return ServiceBundle.compute((Planet)target, x / 10.0d).getValue();
	}

	@Override
	public final boolean onSingleTap(final TapEvent payload)
	{
		// With no controller the tap counts as not handled, and the event is then settled through
		// consume or markHandled depending on isConsumed.
		final MapController controller = ((OsmDroidProvider)target).controller;
		boolean handled = false;
		if (controller != null)	handled = controller.onSelectionChanged(payload, payload.payload);
		if (!handled) if (payload.isConsumed()) payload.consume(); else payload.markHandled();
		return handled;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResult(final ResultStatus result, final HostCallbacks resultData)
	{
		final ContextualCallback callback = (ContextualCallback)target;
		final List<StoreProduct> purchases = (List<StoreProduct>)resultData.purchases;
		
		// A code of 0 means success. Any other code produces a batch that has no entries and
		// carries an Exception with the result message.
		if (result.code == 0)
		{
			final List<PurchaseEntry> models = new ArrayList<>(purchases.size());
			for (StoreProduct purchase : purchases)
			{
			    List<PurchaseEntry> newModels;
			    // A product of type "inapp" gives exactly one entry with index 0. Any other type
			    // gives one entry per offer, so three offers give indices 0, 1 and 2, and no
			    // offers give no entry.
			    if (purchase.productType.equals("inapp"))
			    {
			        newModels = Collections.singletonList(new PurchaseEntry(purchase, 0));
			    }
			    else
			    {
			        final int offerCount = purchase.offers.size();
			        newModels = new ArrayList<>(offerCount);
			        for (int i = 0; i < offerCount; i++) newModels.add(new PurchaseEntry(purchase, i));
			    }
			    models.addAll(newModels);
			}
			callback.replaceEntries(new EntryBatch(models, null));
		}
		else
		{
		    final EntryBatch models =  new EntryBatch(null, new Exception(result.message));
		    callback.replaceEntries(models);
		}
	}

	@Override
	public OrbitalState create(BodyContext context, OrbitTarget orbitTarget)
	{
		ModelProvider p = ((MoonsView)target).provider;
		// The target's ordinal is used directly as the index of the range that the delegate looks
		// up for this context.
		int index = ((Body2)orbitTarget).ordinal();
		PlanetDelegate delegate = (PlanetDelegate)p;
		return delegate.delegate.getRange(index, context);
	}

	@Override
	public final Object runBackgroundTask()
	{
	    switch (kind)
	    {
		    case 20:
			{
				EventStore store = (EventStore)((Marker6)((StoreReference)target).store);
				SQLiteDatabase db = store.openDatabase();
				db.beginTransaction();
				try
				{
					// Clearing the dropped-event counts and stamping the upload time happen in the
					// same transaction, so either both are saved or neither is.
					SQLiteStatement compiledStatement = db.compileStatement("DELETE FROM log_event_dropped");
					compiledStatement.execute();
					compiledStatement = db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now());
					compiledStatement.execute();
					db.setTransactionSuccessful();
					return null;
				}
				finally
				{
					db.endTransaction();
				}
			}
			case 19:
			{
				EventStore store = (EventStore)((StoreHolder)target);
				// The window is the time since the last upload; for example, now 5000 and last
				// upload 2000 give 3000.
				long timeWindow = store.clock.now() - store.state.lastUpload;
				DroppedCountTask task = new DroppedCountTask(store, timeWindow);
				Integer result = ((Integer)store.runInTransaction(task));
				if (result == null) return null;
				return result;

			}
			case 18:
			{
				EventStore store = (EventStore)((Marker6)target);
				int defaultValue = LogEvents.DEFAULT_VALUE;
				MetricsBuilder metrics = new MetricsBuilder(2, false);
				metrics.source = null;
				metrics.entries = new ArrayList<>();
				metrics.summary = null;
				metrics.label = "";
				HashMap counts = new HashMap<>();
				SQLiteDatabase db = store.openDatabase();
				db.beginTransaction();
				LogEvents eventdrops;
				try
				{
					// CursorHandler fills counts and metrics from each row; the cursor result
					// becomes the return value only if the transaction succeeds.
					eventdrops = (LogEvents)EventStore.withCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new CursorHandler(store, counts, metrics, 9));
					db.setTransactionSuccessful();
				}
				finally
				{
					db.endTransaction();
				}
				return eventdrops;
			}
			default:
			{
				final AppController controller = (AppController)target;
				List<PayloadBox> tc;
				EventStore store = (EventStore)((StoreHolder)controller.second);
				SQLiteDatabase db = store.openDatabase();
				db.beginTransaction();
				try
				{
					// Only contexts that still have at least one event are selected, and distinct
					// removes duplicates across events.
					Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
					try
					{
						List<PayloadBox> result = new ArrayList<PayloadBox>();
						while (cursor.moveToNext())
						{
							MultiStateHolder builder = PayloadBox.newBuilder();
							builder.setBackendName(cursor.getString(1));
							builder.slotC = PriorityCodec.fromValue(cursor.getInt(2));
							String data = cursor.getString(3);
							// A null extras column stays null. Otherwise it is Base64-decoded with
							// default flags.
							builder.slotB = data == null ? null : Base64.decode(data, 0);
							PayloadBox box = builder.buildBackendRequest();
							result.add(box);
						}
						tc = result;
					}
					finally
					{
						cursor.close();
					}
					db.setTransactionSuccessful();
				}
				finally
				{
					db.endTransaction();
				}
				
				// Dispatching begins only after the transaction has ended and the cursor is
				// closed, and it works on the list that was already read.
				for (PayloadBox box: tc)
				{
					final ServiceBundle services = (ServiceBundle)controller.third;
					services.dispatch(box, 1, false);
				}
				return null;
			}
		}
	}

	@Override
	public DatabaseOpenHelper createDatabaseOpenHelper(final OpenHelperConfig config)
	{
        final Context context = ((Context)target);
        final String name = (String)config.name;
        final OpenHelperCallback callback = (OpenHelperCallback)config.callback;
        ArgChecks.checkNotNull("callback", callback);
        // An empty name is rejected like a null one, before the helper is created.
        if (name == null || name.length() == 0) throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        return new NoBackupOpenHelper(context, name, callback, true, true);
    }
		

	@Override
	public final void onEvent(final Object value)
	{
	    switch (kind)
	    {
        	case 7:
        	{
        		MainActivity mainActivity = (MainActivity)target;
        		ActivityEvent e = (ActivityEvent)value;
        		int defaultPage = MainActivity.DEFAULT_PAGE;
        		// The activity is recreated only for event kind 16386; any other kind is ignored.
        		if (e.kind == 16386) mainActivity.recreate();
        	}
        	return;
        	
            default:
        	{
        		DialogHolder holder = (DialogHolder)target;
        		Boolean b2 = (Boolean)value;
        		Activity activity;
        		CharSequence chars = holder.message;
        		// An empty message shows nothing, and neither does an activity that has been
        		// collected or a dialog already shown.
        		if ((chars == null) || (chars.length() <= 0))
        		{
        		    ConcurrentHashMap sets = MapsForgeMapsActivity.sharedSettings;
        		} 
        		else if ((activity = (Activity)holder.activityRef.get()) != null && !holder.shown)
        		{
        			// shown is set even when value is null or true, so a later call cannot show
        			// the dialog for this holder.
        			holder.shown = true;
        			if ((b2 != null) && !b2)
        			{
        				DialogUtils.showConfirmDialog(activity, holder.message, new NoopCallable(1), new ConfirmAction(1, holder, activity));
        			}
        		}
        	}
        	return;
	    }
	}

	@Override
	public final Object toListenableFuture(final DeferredValue job)
	{
		Runnable p2 = (DeferredTask)target;
		Runnable p3 = p2;
		HandlerTask r = new HandlerTask(0, job, p3);
		// The job runs later on the main thread. The returned string is a fixed label, not the
		// job's result.
		MapEvent.getMainHandler().post(r);
		return "Deferred.asListenableFuture";
	}

    public BackendResponse sendRequest(MultiStateHolder multiState) throws IOException
    {
        final HttpConfig config = (HttpConfig) target;
    	URL url = (URL)multiState.slotA;
        String tag = EphemerisProvider.getLogTag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO))
        {
            Log.i(tag, String.format("Making request to: %s", url));
        }

        HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        // Connections time out after 30 seconds and reads follow the configured readTimeoutMs.
        // Redirects are not followed, so they can be handled below.
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(config.readTimeoutMs);
        urlConnection.setDoOutput(true);
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        
        final String api_key = (String)multiState.slotC;
        // The API key header is sent only when one is given.
        if (api_key != null) urlConnection.setRequestProperty("X-Goog-Api-Key", api_key);

        // Closing the gzip stream inside try-with-resources finishes the compressed body before
        // the response is read.
        try (OutputStream os = urlConnection.getOutputStream(); GZIPOutputStream gos = new GZIPOutputStream(os))
        {
            Encoder encoder = config.encoder;
            EncodedRequest resource = (EncodedRequest)multiState.slotB;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gos));
            EncoderConfig cfg = (EncoderConfig)encoder;
            JsonEncoder encoder2 = new JsonEncoder(writer, cfg.typeEncoders, cfg.valueEncoders, cfg.defaultEncoder, cfg.skipNulls);
            encoder2.writeObject(resource);
            encoder2.checkActive();
            encoder2.jsonWriter.flush();
        }
        catch (ConnectException | UnknownHostException ioe)
        {
            EphemerisProvider.logError("CctTransportBackend", "Couldn't open connection, returning with 500", ioe);
            return new BackendResponse(500, null, 0L);
        }
        catch (NoException | IOException isof)
        {
            EphemerisProvider.logError("CctTransportBackend", "Couldn't encode request, returning with 400", isof);
            return new BackendResponse(400, null, 0L);
        }
        
        int statusCode = urlConnection.getResponseCode();
        final Integer statusCode2 = Integer.valueOf(statusCode);

        String statusTag = EphemerisProvider.getLogTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO))
        {
            Log.i(statusTag, String.format("Status Code: %d", statusCode2));
        }
        EphemerisProvider.logDebug("CctTransportBackend", "Content-Type: %s", urlConnection.getHeaderField("Content-Type"));
        EphemerisProvider.logDebug("CctTransportBackend", "Content-Encoding: %s", urlConnection.getHeaderField("Content-Encoding"));

        // For 301, 302 and 307, the Location header becomes the URL of the response so that the
        // caller can retry there.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307)
        {
        	String urlString = urlConnection.getHeaderField("Location");
        	URL url2 = new URL(urlString);
            return new BackendResponse(statusCode, url2, 0L);
        }

        if (statusCode == 200)
        {
            // The response body is gzip-compressed only when the server says so.
            try (InputStream inputStream2 = urlConnection.getInputStream();
                 InputStream inputStream3 = "gzip".equals(urlConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream2) : inputStream2)
            {
                // The wait time comes from the server's JSON reply; every other path returns 0.
                Long long2 = Long.valueOf(LogResponse.fromJson(new BufferedReader(new InputStreamReader(inputStream3))).getNextRequestWaitMillis());
                return new BackendResponse(statusCode, null, long2.longValue());
            }
        }
        else
        {
            return new BackendResponse(statusCode, null, 0L);
        }
    }

	public final boolean commitContent(final ActivityHost act, final int flags, Bundle args)
	{
		final ThemedEditText edittext = (ThemedEditText)target;
		final int version = Build.VERSION.SDK_INT;
		
		// Bit 1 of flags asks for read permission on API 25 and later. If the request throws, the
		// commit fails and returns false.
		if ((version >= 25) && ((flags & 1) != 0))
		{
			try
			{
				((ContentPayload)act.info).requestPermission();
			}
			catch (Exception e)
			{
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
				return false;
			}
			Parcelable contentInfo = (Parcelable)(((ContentPayload)act.info).getParcelable());
			// The caller's bundle is copied, not changed, before the content info is added to it.
			if (args == null) { args = new Bundle(); } 
			else 
			{ 
			args = new Bundle(args); 
			} 
			args.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
			
		}
		final ContentPayload info = (ContentPayload)act.info;
		// The clip holds one item, the content URI, under the payload's description.
		final ClipData clip = new ClipData(info.getDescription(), new ClipData.Item(info.getUri()));
		ContentBuilder builder;
		// API 31 and later use ActivityHost as the builder; older versions fill a
		// LegacyContentBuilder directly with the clip and flags 2.
		if (version >= 31)
		{
			builder = new ActivityHost(clip, 2);
		}
		else
		{
			builder = new LegacyContentBuilder();
			final LegacyContentBuilder lstatus = (LegacyContentBuilder)builder;
			lstatus.data = clip;
			lstatus.flags = 2;
		}
		
		Uri linkUri2 = info.getLinkUri();
		builder.setLinkUri(linkUri2);
		builder.setExtras(args);
		// The commit counts as accepted only when the helper returns null, which means no content
		// was left over.
		return ImageViewCompatHelper.commit(edittext, builder.build()) == null;
	}
}
