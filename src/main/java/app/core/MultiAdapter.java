/*
 * Serves many unrelated roles through one class: the constructor picks an integer kind and stores
 * the collaborators that role needs in the untyped slots first and second, and each method casts
 * those slots back to the types its role expects. The roles span spannable text building, item
 * record bookkeeping, binder calls to a map delegate, a token registry guarded by a private lock,
 * lazy loading of an extractor constructor, SQLite connection opening, WebVTT and CSS parsing, ad
 * mediation callbacks, transport backend lookup from manifest metadata, orbit math and renderer
 * wrapping. The shared interface methods onResult, onError, onFailure and onSuccess branch on kind
 * to choose their behaviour. Every other method assumes the slots were filled by the matching
 * constructor; calling it on an instance built for another role fails with a ClassCastException or
 * NullPointerException. Lazily filled slots (backend map, cache dir, UI settings) are written on
 * first use and reused by later calls.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Choreographer;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.gui.eclipse.EclipsesActivity3;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton slot for getInstance; volatile so the unsynchronized first check in getInstance sees a
 * fully constructed object.
 */
public final class MultiAdapter implements TaskProvider, SqliteDriver, ResultListener, LoadErrorListener, CacheDirSupplier, SubtitleParser, MediationAdLoadCallback, CustomEventNativeListener, RendererFactory, RejectCallback { public static volatile MultiAdapter instance;
   // Selects which behaviour the shared callback methods use.
   public final int kind;
   /**
    * Primary collaborator of the current role; its runtime type depends on which constructor ran,
    * and for some roles it is a lazily filled cache.
    */
   public Object first;
   /**
    * Secondary collaborator: a lock object, a context, a text buffer, a listener or a cached
    * result, depending on kind.
    */
   public Object second;

   // Throws any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable var0) throws T {
      // Generic types are erased at runtime, so this cast does nothing and the original throwable,
      // checked or not, propagates unchanged; the RuntimeException return type lets callers write
      // throw rethrow(t) so the compiler treats the path as ending.
      throw (T) var0;
   }

   /**
    * The char argument only separates this overload from the others; both slots stay null.
    */
   public MultiAdapter(char unused, int kind) {
      this.kind = kind;
   }

   /**
    * Double-checked locking: the outer check skips the lock once the instance exists, and the
    * inner check stops two threads that both saw null from each building one.
    */
   public static MultiAdapter getInstance() {
      if (instance == null) {
         synchronized (MultiAdapter.class) {
            if (instance == null) {
               MultiAdapter adapter = new MultiAdapter('\0', 0);
               adapter.first = null;
               adapter.second = null;
               instance = adapter;
            }
         }
      }
      return instance;
   }


   /**
    * Wraps the text in an anchor whose href comes from ParcelWriter.linkFor, then parses the
    * markup so the result carries a clickable link span.
    */
   public static CharSequence buildLinkSpannable(int linkId, Context context, String text) {
      try {
         StringBuilder html = new StringBuilder();
         html.append("<a href='");
         html.append(ParcelWriter.linkFor(context, linkId).toString());
         html.append("'>");
         html.append(text);
         html.append("</a>");
         String source = html.toString();
         // API 24 and above use HtmlParser; older releases use the single-argument Html.fromHtml.
         if (Build.VERSION.SDK_INT >= 24) {
            return HtmlParser.fromHtml(source);
         } else {
            return Html.fromHtml(source);
         }
      } catch (Exception e) {
         // Any failure, including the link lookup, falls back to the bare text without a link.
         return text;
      }
   }


   /**
    * Same as buildLinkSpannable, but the link text is read from the string resource textId.
    */
   public static CharSequence buildLinkText(Context context, int linkId, int textId) {
      try {
         StringBuilder html = new StringBuilder();
         html.append("<a href='");
         html.append(ParcelWriter.linkFor(context, linkId).toString());
         html.append("'>");
         html.append(context.getString(textId));
         html.append("</a>");
         String source = html.toString();
         if (Build.VERSION.SDK_INT >= 24) {
            return HtmlParser.fromHtml(source);
         } else {
            return Html.fromHtml(source);
         }
      } catch (Exception e) {
         // The fallback reads the same resource again, so an invalid textId still throws from
         // here.
         return context.getString(textId);
      }
   }


   /**
    * Uses the holder-to-record map of kind 15; a holder with no record is ignored.
    */
   public void clearFlag(ItemHolder holder) {
      ItemRecord record = (ItemRecord)((KeyedArrayMap)this.first).get(holder);
      if (record == null) {
         return;
      }
      // Masking with -2 clears only bit 1 and keeps the others; for example flags 13 (8|4|1)
      // become 12.
      record.flags &= -2;
   }

   /**
    * Removes every trace of the holder: its slot in the second map is marked removed, then its
    * record is taken out of the first map and returned to the pool.
    */
   public void removeEntry(ItemHolder holder) {
      LongArrayMap oldHolders = (LongArrayMap)this.second;
      // Scans from the last index down, so only the highest index holding this holder is found.
      int index = oldHolders.size() - 1;

      while(true) {
         int found;
         if (index >= 0) {
            // Compares by identity, not equals, so only this exact holder object matches.
            if (holder != oldHolders.valueAt(index)) {
               --index;
               continue;
            }

            found = index;
         } else {
            found = -1;
         }

         if (found >= 0) {
            Object[] values = oldHolders.values;
            Object current = values[found];
            Object removed = AtomicHelper.REMOVED;
            // Marking with the REMOVED sentinel and setting garbage defers compaction instead of
            // shifting the arrays now; the check avoids marking a slot twice.
            if (current != removed) {
               values[found] = removed;
               oldHolders.garbage = true;
            }
         }

         ItemRecord record = (ItemRecord)((KeyedArrayMap)this.first).remove(holder);
         if (record != null) {
            // Clears flags and both infos before release so a pooled record that is reused starts
            // empty and keeps no holder data alive.
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            ItemRecord.POOL.release(record);
         }
         // The loop only shapes the backward search; this break ends it after one pass.
         break;
      }

   }



   /**
    * Kind 7: shows a bold title with an optional message on the next line in the label held in
    * first.
    */
   public void setTitleAndMessage(String title, String message) {
      SpannableStringBuilder builder = new SpannableStringBuilder();
      if (title == null) {
         // A null title becomes "?" so the span below always has text to cover.
         title = "?";
      }
      SpannableString boldTitle = new SpannableString(title);
      // StyleSpan(1) is Typeface.BOLD and flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended
      // later is not bolded.
      boldTitle.setSpan(new StyleSpan(1), 0, title.length(), 33);
      SpannableStringBuilder text = builder.append(boldTitle);
      // A null or empty message adds nothing, not even the newline; for example title "Mars" with
      // message "" shows just the bold "Mars".
      if (message != null && message.length() > 0) {
         text.append("\n").append(message);
      }
      ((ThemedTextView)this.first).setText(text);
   }

   /**
    * Synchronized with getContextSafe so a reader on another thread sees the latest context.
    */
   public synchronized void setContext(Context context) {
      this.second = context;
   }

   /**
    * Kind 9: sends the callback's binder as transaction 91 on the map delegate.
    */
   public final void sendCallback(ObjectWrapperHelper callback) {
      try {
         MapDelegateProxy delegate = (MapDelegateProxy)this.first;
         Parcel request = delegate.obtainRequest();
         ParcelUtil.writeBinder(request, callback);
         Parcel reply = delegate.transact(request, 91);
         // The reply carries one int that is read and discarded before the parcel is recycled.
         reply.readInt();
         reply.recycle();
      } catch (RemoteException e) {
         // RemoteException is checked, so it is wrapped in the unchecked RuntimeRemoteException
         // for callers.
         throw new RuntimeRemoteException(e);
      }
   }

   /**
    * Sends the int as transaction 16; transactVoid is used because no reply value is read.
    */
   public final void clearTasks(int value) {
      try {
         MapDelegateProxy delegate = (MapDelegateProxy)this.first;
         Parcel request = delegate.obtainRequest();
         request.writeInt(value);
         delegate.transactVoid(request, 16);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }


   public void setBooleanValue(boolean enabled) {
      try {
         MapDelegateProxy delegate = (MapDelegateProxy)this.first;
         Parcel request = delegate.obtainRequest();
         int marker = ParcelUtils.NULL_MARKER;
         // The boolean goes over the binder as an int, 1 for true and 0 for false, in transaction
         // 22.
         request.writeInt(enabled ? 1 : 0);
         delegate.transactVoid(request, 22);
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }

   /**
    * Kind 14: removes and returns the token for this id; it synchronizes on the same private lock
    * as containsKey2 and getOrNull, so the three never interleave on the registry.
    */
   public WorkToken lookupTask(WorkGenerationalId id) {
      Object lock = this.second;
      synchronized(lock) {
         WorkToken token = ((TokenRegistry)this.first).removeToken(id);
         return token;
      }
   }

   /**
    * Kind 18: loads an extractor constructor through the loader in first and calls it with args;
    * returns null when the class cannot be found.
    */
   public final StreamExtractor2 createExtractor(Object... args) {
      AtomicBoolean unavailable = (AtomicBoolean)this.second;
      Constructor constructor = null;
      // Synchronizes on the flag object so concurrent callers load the constructor one at a time.
      synchronized (unavailable) {
         if (!unavailable.get()) {
            try {
               constructor = ((ExtractorConstructorLoader)this.first).loadConstructor();
            } catch (ClassNotFoundException e) {
               ((AtomicBoolean)this.second).set(true);
               constructor = null;
            } catch (Exception e) {
               // Any other loading failure is not remembered and is rethrown wrapped on every
               // call.
               throw new RuntimeException("Error instantiating extension", e);
            }
         }
      }

      if (constructor == null) {
         return null;
      } else {
         try {
            // Instantiation runs outside the lock; args must match the loaded constructor's
            // parameters or the call fails with IllegalStateException.
            return (StreamExtractor2)constructor.newInstance(args);
         } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
         }
      }
   }

   @Override
   public PendingTask getIdInfo() {
      // Fetches the ID info task from the client and returns a separate task that a
      // ContinuationListener completes after FallbackContinuation(27, this) has handled the
      // payload's outcome.
      IdClient client = (IdClient)this.first;
      PendingTask payload = client.getIdInfo();
      FallbackContinuation continuation = new FallbackContinuation(27, this);
      ListenerExecutor executor = TaskExecutors.MAIN_THREAD;
      PendingTask result = new PendingTask();
      ContinuationListener listener = new ContinuationListener(executor, continuation, result, 1);
      // The listener is added before flushIfComplete is called, so it is already in the list when
      // the payload flushes its listeners.
      payload.listeners.add(listener);
      payload.flushIfComplete();
      return result;
   }

   @Override
   public void onResult(Object o) {
      // Kind selects the handler: 27 rebuilds suggestions, 28 chains upload futures, and any other
      // kind applies window insets.
      switch (this.kind){
         case 27: {
            // The first query string and the result string are both passed to the builder, and the
            // session's current answers are published with the new items.
            String str1 = (String) this.first;
            String str2 = (String) o;
            SuggestionSession home = (SuggestionSession) this.second;
            List list = home.currentItems();
            ExtraInfo work = home.extras;
            DisplaySettings settings = home.settings;
            ArrayList items = home.builder.build(home.context, home.options, false, str1, str2, list, work, settings);
            AnswerSet answers = home.answers;
            home.sink.publish(items, answers);
            break;
         }
         case 28: {
            // Kind 28: o is an UploadBatch; its pending futures are chained so each runs only
            // after the previous step.
            List pendingFutures = ((UploadBatch) o).pendingFutures;
            SendCallback callback = (SendCallback) this.first;
            SenderWrapper senderWrapper = (SenderWrapper) this.second;
            Executor senderExecutor = senderWrapper.executor;
            if (pendingFutures != null && !pendingFutures.isEmpty()) {
               // Starts from an already completed null future so the first step has a predecessor
               // to wait on.
               FutureValue completePromiseFuture = ImmediateFutures.NULL_FUTURE;
               for (FutureValue pendingFuture : (List<FutureValue>) pendingFutures) {
                  // Each link catches any Throwable from the chain so far with ErrorFallback, then
                  // transforms into an ImageUploadStep for the next pending future; both run on
                  // the sender executor, so a failure in one upload does not stop the rest.
                  FutureValue guardedFuture = OrientationUtil.catching(completePromiseFuture, Throwable.class, new ErrorFallback(3, callback), senderExecutor);
                  FutureValue nextFuture = OrientationUtil.transform(guardedFuture, new ImageUploadStep(senderWrapper, callback, pendingFuture, 1), senderExecutor);
                  completePromiseFuture = nextFuture;
               }

               FailureHandler failCallback = new FailureHandler(senderWrapper, callback);
               // A single listener on the end of the chain runs FailureHandler once every step has
               // finished.
               completePromiseFuture.addListener(new ListenerRunnable(0, completePromiseFuture, failCallback), senderExecutor);
               break;
            } else {
               // With no pending futures the callback runs at once through CallbackRunnable on the
               // sender executor.
               senderExecutor.execute(new CallbackRunnable(callback, 0));
               break;
            }
         }
         default:
            InsetsApplier applier = (InsetsApplier) this.second;
            // A fresh PaddingState is taken from the view each time, so insets are applied against
            // the view's current padding.
            applier.applyWindowInsets((View) this.first, (InsetsSnapshot) o, new PaddingState((View) this.first));
            break;
      }
   }

   @Override
   public void onLoadError(LoadError error) {
      // Logs the failing URL held in first together with the error text.
      StringBuilder message = new StringBuilder();
      message.append("Failed to load URL: ");
      message.append((String) this.first);
      message.append("\n");
      message.append(error.toString());
      zzo.zzi(message.toString());
      ((LoadCallback)this.second).deliver(null);
   }

   @Override
   public SqliteConnection open(String fileName) {
      try {
         ArgChecks.requireNonNullArg("fileName", fileName);
         ConnectionManager config = (ConnectionManager)this.second;
         // ":memory:" is left as is; any other name is resolved to an absolute path under the
         // app's database directory.
         if (!fileName.equals(":memory:")) {
            fileName = config.configuration.context.getDatabasePath(fileName).getAbsolutePath();
            ArgChecks.requireNonNull(fileName);
         }
         // The NamedLock's tracer is requested only while the database is unconfigured, not
         // initializing and not in memory, so later opens skip the file lock.
         NamedLock lock = new NamedLock(fileName, !config.configured && !config.initializing && !fileName.equals(":memory:"));
         ReentrantLock rlock = lock.lock;
         // The reentrant lock is held for the whole open, so configuration and later connection
         // setup for this name run one at a time.
         rlock.lock();
         BooleanStateFlow atomicFile = lock.tracer;
         try {
            if (atomicFile != null) {
               try {
                  // A failure to acquire the file lock is rethrown with the resolved path in the
                  // message.
                  atomicFile.acquire();
               } catch (Throwable ex) {
                  throw new IllegalStateException("Unable to open database '" + fileName
                        + "'. Was a proper path / name used in Room's database builder?", ex);
               }
            }

            SqliteConnection yb;
            try {
               // If the same thread opens again while configureDatabase runs, initializing is
               // still true here and the open is refused instead of recursing.
               if (config.initializing) {
                  throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
               }
               yb = ((SqliteDriver) this.first).open(fileName);
               if (!config.configured) {
                  try {
                     // initializing is set only for the duration of configureDatabase and reset in
                     // finally, so a failed configuration leaves configured false and the next
                     // open retries it.
                     config.initializing = true;
                     ConnectionManager.configureDatabase(config, yb);
                  } finally {
                     config.initializing = false;
                  }
               } else {
                  if (config.configuration.journalMode == DatabaseJournalMode.WRITE_AHEAD_LOGGING) {
                     AppHelpers.executeRawSql(yb, "PRAGMA synchronous = NORMAL");
                  } else {
                     AppHelpers.executeRawSql(yb, "PRAGMA synchronous = FULL");
                  }
                  ConnectionManager.configureConnection(yb);
                  config.openDelegate.onOpen(yb);
               }
            } finally {
               // Releases the file lock whether opening succeeded or not.
               if (atomicFile != null) {
                  FileChannel channel = (FileChannel) atomicFile.channel;
                  if (channel != null) {
                     try {
                        channel.close();
                     } finally {
                        // The channel is nulled even if close throws, so a later acquire never
                        // sees a stale channel.
                        atomicFile.channel = null;
                     }
                  }
               }
            }
            return yb;
         } finally {
            rlock.unlock();
         }
      } catch (Throwable thrown) {
         // Every throwable, checked or not, leaves through rethrow unchanged instead of being
         // wrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * Kind 12: appends a "label: text" line, with the label read from the app's string resources.
    */
   public void appendLabeledText(int labelId, CharSequence text) {
      SpannableStringBuilder line = new SpannableStringBuilder(PlanetsApp.getAppContext().getString(labelId));
      line.append(": ").append(text);
      this.appendLine(line);
   }

   public void appendNumberText(int labelId, Number number, int digits, CharSequence unit) {
      // A null number adds no line at all.
      if (number != null) {
         this.appendFormattedNumber(PlanetsApp.getAppContext().getString(labelId), number.doubleValue(), digits, unit);
      }
   }

   /**
    * Parses a WebVTT document from data[offset, offset+length): checks the header, collects STYLE
    * blocks into CSS styles and cue blocks into cues, and passes the cues to the consumer at end
    * of input.
    */
   @Override
   public void parse(byte[] data, int offset, int length, CueConsumer consumer) {
      ByteReader parsableByteArray = (ByteReader) this.first;
      // The reader in first is reused across calls, so it is reset to this range before reading.
      parsableByteArray.reset(offset + length, data);
      parsableByteArray.setPosition(offset);
      ArrayList styles = new ArrayList<>();
      try {
         int headerStart = parsableByteArray.position;
         Charset charset = StandardCharsets.UTF_8;
         String signatureLine = parsableByteArray.readLine(charset);
         if (signatureLine == null || !signatureLine.startsWith("WEBVTT")) {
            // Rewinds so the error message quotes the line that failed the check.
            parsableByteArray.setPosition(headerStart);
            throw MalformedDataException.fromRuntime(null, "Expected WEBVTT. Got ".concat(String.valueOf(parsableByteArray.readLine(charset))));
         }
      } catch (MalformedDataException e) {
         // The checked parse error is rethrown unchecked, so callers see IllegalArgumentException.
         throw new IllegalArgumentException(e);
      }
      // Skip header
      while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
      }
      // Lines are read until an empty line; a null line from end of input also ends the loop
      // because TextUtils.isEmpty(null) is true.
      ArrayList cues = new ArrayList<>();

      // Each pass reads the first line of the next block and classifies it: 0 is end of input, 1 a
      // NOTE, 2 a STYLE and 3 anything else, which is treated as a cue.
      while (true) {
         int current = -1;
         int position = 0;
         while (current == -1) {
            position = parsableByteArray.position;
            String line = parsableByteArray.readLine(StandardCharsets.UTF_8);
            if (line == null) {
               current = 0;
            } else if ("STYLE".equals(line)) {
               current = 2;
            } else if (line.startsWith("NOTE")) {
               current = 1;
            } else {
               current = 3;
            }
         }

         // Rewinds to the block's first line so the chosen handler reads the block from its start.
         parsableByteArray.setPosition(position);
         if (current == 0) {
            // End of input is the only exit: all collected cues are wrapped and dispatched at
            // once.
            DialogUtils.dispatchTimeSegments(new MultiStateHolder(cues), consumer);
            return;
         }

         if (current == 1) {
            // Skip NOTE block
            while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
            }
         } else if (current == 2) {
            // A STYLE block after any cue is rejected, so styles are always known before a cue
            // that uses them is parsed.
            if (!cues.isEmpty()) {
               throw new IllegalArgumentException("A style block was found after the first cue.");
            }

            // Consumes the STYLE line; headerOffset then marks the start of the CSS body.
            parsableByteArray.readLine(StandardCharsets.UTF_8);
            CssParser below = (CssParser) this.second;
            StringBuilder sbuilder = below.stringBuilder;
            sbuilder.setLength(0);
            int headerOffset = parsableByteArray.position;

            // Skip until blank line
            while (!TextUtils.isEmpty(parsableByteArray.readLine(StandardCharsets.UTF_8))) {
            }

            ByteReader cssParsableArray = below.styleInput;
            // The CSS reader is pointed at the same bytes, bounded by the blank line that ended
            // the block, so CSS parsing cannot run into the next block.
            cssParsableArray.reset(parsableByteArray.position, parsableByteArray.data);
            cssParsableArray.setPosition(headerOffset);

            List styleBlocks = new ArrayList();
            while (true) {
               CssParser.skipWhitespaceAndComments(cssParsableArray);
               String selector = null;
               // Each rule must begin with "::cue"; anything else leaves the selector null and
               // ends parsing of this block.
               if (cssParsableArray.bytesLeft() >= 5 && "::cue".equals(cssParsableArray.readString(5, StandardCharsets.UTF_8))) {
                  int tokenStart = cssParsableArray.position;
                  String blockToken = CssParser.parseNextToken(cssParsableArray, sbuilder);
                  if (blockToken != null) {
                     if ("{".equals(blockToken)) {
                        // "::cue{" has no selector: the brace is put back and the empty selector
                        // makes the style apply to all cues.
                        cssParsableArray.setPosition(tokenStart);
                        selector = "";
                     } else {
                        String className = null;
                        if ("(".equals(blockToken)) {
                           int scan = cssParsableArray.position;
                           int limit = cssParsableArray.limit;
                           boolean closingFound = false;
                           // Scans for the first ')' byte; after scan-- the length read below
                           // stops just before it, so "::cue(c.loud)" yields "c.loud".
                           while (scan < limit && !closingFound) {
                              closingFound = (char) cssParsableArray.data[scan++] == ')';
                           }
                           scan--;
                           className = cssParsableArray.readString(scan - cssParsableArray.position, StandardCharsets.UTF_8).trim();
                        }
                        selector = className;
                        // The selector is kept only if the next token is the closing ")".
                        if (!")".equals(CssParser.parseNextToken(cssParsableArray, sbuilder))) {
                           selector = null;
                        }
                     }
                  }
               }

               // A missing selector or a missing "{" stops the loop, dropping the rest of this
               // STYLE block.
               if (selector == null || !"{".equals(CssParser.parseNextToken(cssParsableArray, sbuilder))) {
                  break;
               }

               CssStyle style = new CssStyle();
               // Empty strings, an empty class set and -1 mark every field as unset until a
               // declaration sets it.
               style.targetId = "";
               style.targetTag = "";
               style.targetClasses = Collections.emptySet();
               style.targetVoice = "";
               style.fontFamily = null;
               style.hasFontColor = false;
               style.hasBackgroundColor = false;
               style.underline = -1;
               style.bold = -1;
               style.italic = -1;
               style.fontSizeUnit = -1;
               style.rubyPosition = -1;
               style.combineUpright = false;

               if (!selector.isEmpty()) {
                  // A bracketed voice part such as "[v=\"Bob\"]" is matched by VOICE_PATTERN and
                  // then cut off before the rest is split.
                  int voiceStart = selector.indexOf('[');
                  if (voiceStart != -1) {
                     Matcher matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                     if (matcher.matches()) {
                        String voice = matcher.group(1);
                        voice.getClass();
                        style.targetVoice = voice;
                     }
                     selector = selector.substring(0, voiceStart);
                  }

                  String platform = PlatformInfo.description;
                  // Splits on dots with limit -1 so trailing empty parts stay; for example
                  // "v#intro.loud.red" gives tag "v", id "intro" and classes {loud, red}.
                  String[] classParts = selector.split("\\.", -1);
                  String targetPart = classParts[0];
                  int idStart = targetPart.indexOf('#');
                  if (idStart != -1) {
                     style.targetTag = targetPart.substring(0, idStart);
                     style.targetId = targetPart.substring(idStart + 1);
                  } else {
                     style.targetTag = targetPart;
                  }
                  int partCount = classParts.length;
                  if (partCount > 1) {
                     List classList = Arrays.asList(Arrays.copyOfRange(classParts, 1, partCount));
                     style.targetClasses = new HashSet(classList);
                  }
               }

               // Parse properties
               boolean done = false;
               String nextToken = null;
               // Reads declarations until a "}" token or end of input; each pass rewinds so the
               // property name is parsed from the token's start.
               while (!done) {
                  position = cssParsableArray.position;
                  nextToken = CssParser.parseNextToken(cssParsableArray, sbuilder);
                  done = nextToken == null || "}".equals(nextToken);
                  if (done) {
                     continue;
                  }

                  cssParsableArray.setPosition(position);
                  CssParser.skipWhitespaceAndComments(cssParsableArray);
                  String property = CssParser.parseIdentifier(cssParsableArray, sbuilder);
                  // A declaration without a name or without ":" after it is skipped and parsing
                  // resumes from the current position.
                  if (property.isEmpty() || !":".equals(CssParser.parseNextToken(cssParsableArray, sbuilder))) {
                     continue;
                  }

                  CssParser.skipWhitespaceAndComments(cssParsableArray);
                  StringBuilder valueBuilder = new StringBuilder();
                  String value = null;
                  // Value tokens are concatenated until ";" or "}", which is put back for the
                  // terminator check; reaching end of input leaves the value null and drops the
                  // declaration.
                  while (true) {
                     int valueTokenStart = cssParsableArray.position;
                     String valueToken = CssParser.parseNextToken(cssParsableArray, sbuilder);
                     if (valueToken == null) {
                        break;
                     }
                     if ("}".equals(valueToken) || ";".equals(valueToken)) {
                        cssParsableArray.setPosition(valueTokenStart);
                        value = valueBuilder.toString();
                        break;
                     }
                     valueBuilder.append(valueToken);
                  }

                  if (value == null || value.isEmpty()) {
                     continue;
                  }

                  int terminatorStart = cssParsableArray.position;
                  String terminator = CssParser.parseNextToken(cssParsableArray, sbuilder);
                  // A ";" terminator is consumed; "}" is put back so the outer loop sees it and
                  // closes the rule; any other token drops the declaration.
                  if (!";".equals(terminator)) {
                     if (!"}".equals(terminator)) {
                        continue;
                     }
                     cssParsableArray.setPosition(terminatorStart);
                  }

                  if ("color".equals(property)) {
                     style.fontColor = ColorParser.parseCssColor(value, true);
                     style.hasFontColor = true;
                  } else if ("background-color".equals(property)) {
                     style.backgroundColor = ColorParser.parseCssColor(value, true);
                     style.hasBackgroundColor = true;
                  } else if ("ruby-position".equals(property)) {
                     if ("over".equals(value)) {
                        style.rubyPosition = 1;
                     } else if ("under".equals(value)) {
                        style.rubyPosition = 2;
                     }
                  } else if ("text-combine-upright".equals(property)) {
                     // "all" or any value starting with "digits" turns text combining on; other
                     // values turn it off.
                     style.combineUpright = "all".equals(value) || value.startsWith("digits");
                  } else if ("text-decoration".equals(property)) {
                     if ("underline".equals(value)) {
                        style.underline = 1;
                     }
                  } else if ("font-family".equals(property)) {
                     style.fontFamily = ByteUtils.toLowerInvariant(value);
                  } else if ("font-weight".equals(property)) {
                     if ("bold".equals(value)) {
                        style.bold = 1;
                     }
                  } else if ("font-style".equals(property)) {
                     if ("italic".equals(value)) {
                        style.italic = 1;
                     }
                  } else if ("font-size".equals(property)) {
                     // FONT_SIZE_PATTERN splits the value into a number and a unit; for example
                     // "1.5em" gives unit code 2 and size 1.5, while "px" gives 1 and "%" gives 3.
                     Matcher sizeMatcher = CssParser.FONT_SIZE_PATTERN.matcher(ByteUtils.toLowerInvariant(value));
                     if (!sizeMatcher.matches()) {
                        ByteUtils.logWarning("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                     } else {
                        String unit = sizeMatcher.group(2);
                        unit.getClass();
                        if ("px".equals(unit)) {
                           style.fontSizeUnit = 1;
                        } else if ("em".equals(unit)) {
                           style.fontSizeUnit = 2;
                        } else if ("%".equals(unit)) {
                           style.fontSizeUnit = 3;
                        } else {
                           // Any unit the pattern accepts other than px, em or % is treated as
                           // impossible and throws.
                           throw new IllegalStateException();
                        }
                        String numberGroup = sizeMatcher.group(1);
                        numberGroup.getClass();
                        style.fontSize = Float.parseFloat(numberGroup);
                     }
                  }
               }

               // Only a rule that ended with "}" is kept; one cut off by end of input is
               // discarded.
               if ("}".equals(nextToken)) {
                  styleBlocks.add(style);
               }
            }
            // Styles from every STYLE block go into one list that the cue parser receives.
            styles.addAll(styleBlocks);
         } else {
            Pattern pattern = CueParser.CUE_HEADER_PATTERN;
            CueEntry cue = null;

            String headerLine = parsableByteArray.readLine(StandardCharsets.UTF_8);
            if (headerLine != null) {
               Matcher headerMatcher = pattern.matcher(headerLine);
               // The first line is either the timing line itself or a cue id; in the second case
               // the id is trimmed and the next line must be the timing line.
               if (headerMatcher.matches()) {
                  cue = CueParser.parseCue((String) null, headerMatcher, parsableByteArray, styles);
               } else {
                  String contentLine = parsableByteArray.readLine(StandardCharsets.UTF_8);
                  if (contentLine != null) {
                     Matcher contentMatcher = pattern.matcher(contentLine);
                     if (contentMatcher.matches()) {
                        cue = CueParser.parseCue(headerLine.trim(), contentMatcher, parsableByteArray, styles);
                     }
                  }
               }
            }

            // A block whose lines match neither form yields no cue; those lines are already
            // consumed, so parsing moves on to the next block.
            if (cue != null) {
               cues.add(cue);
            }
         }
      }
   }

   /**
    * Builds "label: number", with the number formatted to the given digits, and adds " unit" only
    * when unit is non-empty.
    */
   public void appendFormattedNumber(CharSequence label, Double number, int digits, CharSequence unit) {
      SpannableStringBuilder line = new SpannableStringBuilder(label);
      line.append(": ").append(DialogFactory.formatNumber(number, digits));
      if (unit != null && unit.length() > 0) {
         line.append(' ').append(unit);
      }
      this.appendLine(line);
   }


   @Override
   public void onError(Throwable error) {
      // Mirrors onResult: 27 republishes suggestions without a result, 28 reports the failure and
      // schedules a follow-up, and other kinds only log.
      switch (this.kind){
         case 27: {
            SuggestionSession home = (SuggestionSession) this.second;
            String str = (String) this.first;
            List list = home.currentItems();
            ExtraInfo work = home.extras;
            DisplaySettings settings = home.settings;
            // The builder gets null in place of the result string and the items are published with
            // null answers.
            ArrayList items = home.builder.build(home.context, home.options, false, str, null, list, work, settings);
            home.sink.publish(items, null);
            break;
         }
         case 28: {
            SendCallback succesfulResultCallback = (SendCallback) this.first;
            // The callback is told first, then SenderTask(4) runs on the sequenced executor for
            // the sender.
            succesfulResultCallback.onError(error);
            SenderWrapper senderWrapper = (SenderWrapper) this.second;
            ExecutorPools.sequencedExecutor.execute(new SenderTask(4, senderWrapper));
            break;
         }
         default:
            FlagKey flag = Flags.OMID_NATIVE_DISPLAY;
            // The error is recorded only while the flag read from zzbd.zzc() is true.
            if ((Boolean) zzbd.zzc().a(flag)) {
               zzt.zzh().g("omid native display exp", error);
            }
            break;
      }

   }

   /**
    * Kind 12: joins lines with '\n' only between lines, so the buffer never starts with a newline.
    */
   public void appendLine(SpannableStringBuilder line) {
      SpannableStringBuilder text = (SpannableStringBuilder)this.second;
      if (text.length() > 0) {
         text.append('\n');
      }
      text.append(line);
   }


   /**
    * Adds a section only when lines were appended; the title is colored with the label color of
    * the target view's theme.
    */
   public void applyForegroundSpan(EclipseTextBuilder target) {
      String title = (String)this.first;
      SpannableStringBuilder text = (SpannableStringBuilder)this.second;

      if (text.length() > 0) {
         SpannableString coloredTitle = new SpannableString(title);
         coloredTitle.setSpan(new ForegroundColorSpan(ThemeColors.labelColor(target.view.getContext())), 0, title.length(), 33);
         target.appendEntry(coloredTitle, text);
      }
   }

   /**
    * Kind 15: gets or creates the holder's pooled record, stores the post-layout info and sets bit
    * 8, the flag takeFlagged reads for post info.
    */
   public void setEntry(ItemHolder holder, HolderInfo info) {
      KeyedArrayMap records = (KeyedArrayMap)this.first;
      ItemRecord record = (ItemRecord)records.get(holder);
      if (record == null) {
         record = ItemRecord.obtain();
         records.put(holder, record);
      }

      record.postInfo = info;
      record.flags = record.flags | 8;
   }

   public void appendLabeledResText(Context context, int linkId, int textId, CharSequence text) {
      // The label is a resource string turned into a link, followed by ": " and the text.
      CharSequence link = buildLinkText(context, linkId, textId);
      SpannableStringBuilder line = new SpannableStringBuilder(link);
      line.append(": ").append(text);
      this.appendLine(line);
   }

   /**
    * Checked under the same lock as lookupTask and getOrNull.
    */
   public boolean containsKey2(WorkGenerationalId id) {
      Object lock = this.second;
      synchronized(lock) {
         return ((LinkedHashMap)((TokenRegistry)this.first).entries).containsKey(id);
      }
   }

   /**
    * Maps a backend name to a factory class listed in the service metadata of
    * TransportBackendDiscovery and instantiates it; returns null when the name is unknown or
    * instantiation fails.
    */
   public CctBackendFactory createBackend(String name) {
      // The name-to-class map is built on the first call and cached in first; later calls reuse
      // it, even an empty map left by a failed lookup.
      if ((Map)this.first == null) {
         Context context = (Context)this.second;
         BaseBundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Map backends;
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.emptyMap();
         } else {
            HashMap found = new HashMap<>();
            for (String key : metadata.keySet()) {
               Object value = metadata.get(key);
               // Only string values under keys starting with "backend:" are read; substring(8)
               // drops that prefix, so key "backend:a.B" with value "cct, x" maps both "cct" and
               // "x" to "a.B".
               if (value instanceof String && key.startsWith("backend:")) {
                  String[] parts = ((String)value).split(",", -1);
                  for (String part : parts) {
                     String trimmed = part.trim();
                     // Empty entries, such as the part after a trailing comma, are skipped.
                     if (!trimmed.isEmpty()) {
                        found.put(trimmed, key.substring(8));
                     }
                  }
               }
            }
            backends = found;
         }

         this.first = backends;
      }

      String className = (String)((Map)this.first).get(name);
      if (className == null) {
         return null;
      } else {
         try {
            // The class must extend CctBackendFactory and have a no-argument constructor; each
            // failure is logged and the method falls through to return null.
            return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
         } catch (ClassNotFoundException ex) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", ex);
         } catch (IllegalAccessException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex);
         } catch (InstantiationException ex) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", ex);
         } catch (NoSuchMethodException ex) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), ex);
         } catch (InvocationTargetException ex) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), ex);
         }
         return null;
      }
   }

   @Override
   public void onAdClicked() {
      // Each of these callbacks logs the event and forwards it to the listener in second, passing
      // the adapter in first as the source.
      zzo.zzd("Custom event adapter called onAdClicked.");
      ((MediationNativeListener)this.second).onAdClicked((CustomEventAdapter)this.first);
   }

   @Override
   public void onAdClosed() {
      zzo.zzd("Custom event adapter called onAdClosed.");
      ((MediationNativeListener)this.second).onAdClosed((CustomEventAdapter)this.first);
   }

   @Override
   public void onAdFailedToLoad(int errorCode) {
      zzo.zzd("Custom event adapter called onAdFailedToLoad.");
      ((MediationNativeListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, errorCode);
   }

   @Override
   public void onAdImpression() {
      zzo.zzd("Custom event adapter called onAdImpression.");
      ((MediationNativeListener)this.second).onAdImpression((CustomEventAdapter)this.first);
   }

   @Override
   public void onAdLeftApplication() {
      zzo.zzd("Custom event adapter called onAdLeftApplication.");
      ((MediationNativeListener)this.second).onAdLeftApplication((CustomEventAdapter)this.first);
   }

   @Override
   public void onAdLoaded(UnifiedNativeAdMapper mapper) {
      zzo.zzd("Custom event adapter called onAdLoaded.");
      ((MediationNativeListener)this.second).onAdLoaded((CustomEventAdapter)this.first, mapper);
   }

   @Override
   public void onAdOpened() {
      zzo.zzd("Custom event adapter called onAdOpened.");
      ((MediationNativeListener)this.second).onAdOpened((CustomEventAdapter)this.first);
   }

   @Override
   public void onFailure(AdError error) {
      // Kind 23 logs the adapter's class name with the error details and notifies the callback
      // three times; other kinds pass the error to the native callback.
      switch (this.kind){
         case 23:
            try {
               String adapterName = ((MediationAdapterWrapper)this.second).adapter.getClass().getCanonicalName();
               int code = error.getCode();
               String message = error.getMessage();
               String domain = error.getDomain();
               StringBuilder log = new StringBuilder();
               log.append(adapterName);
               log.append("failed to load mediation ad: ErrorCode = ");
               log.append(code);
               log.append(". ErrorMessage = ");
               log.append(message);
               log.append(". ErrorDomain = ");
               log.append(domain);
               zzo.zzd(log.toString());
               AdEventCallback callback = (AdEventCallback)this.first;
               // The three calls run in order; a RemoteException from one skips the remaining ones
               // and is only logged.
               callback.onAdLoadFailed(error.zza());
               callback.onErrorCode(error.getCode(), error.getMessage());
               callback.onAdFailedWithCode(error.getCode());
            } catch (RemoteException e) {
               zzo.zzg("", e);
            }
            break;
         default:
            try {
               NativeCallbackInterface callback = (NativeCallbackInterface)this.first;
               callback.reportLoadError(error.zza());
            } catch (RemoteException e) {
               zzo.zzg("", e);
            }
            break;
      }

   }

   @Override
   public Object onSuccess(Object result) {
      // Kind 23 stores the mapper and reports a load; any other kind forwards the mapper to the
      // native callback.
      switch (this.kind) {
         case 23: {
            AdEventCallback callback = (AdEventCallback)this.first;
            NativeAdMapper mapper = (NativeAdMapper)result;

            try {
               ((MediationAdapterWrapper)this.second).nativeMapper = mapper;
               callback.onAdLoaded();
            } catch (RemoteException e) {
               zzo.zzg("", e);
            }

            // The returned object holds the callback for later ad events.
            return new RotationMatrix(15, callback);
         }

         default: {
            NativeCallbackInterface callback = (NativeCallbackInterface)this.first;
            NativeAdMapper mapper = (NativeAdMapper)result;
            TaggedHolder holder;
            // A null mapper is treated as a failed load: a warning is logged, the failure is
            // reported and null is returned.
            if (mapper == null) {
               zzo.zzi("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
               holder = null;

               try {
                  callback.reportLoadFailure("Adapter returned null.");
               } catch (RemoteException e) {
                  zzo.zzg("", e);
               }
            } else {
               try {
                  callback.onNativeAdLoaded(new NativeMapperWrapper(mapper));
               } catch (RemoteException e) {
                  zzo.zzg("", e);
               }

               holder = new TaggedHolder(16, (AdEventCallback)this.second);
            }

            return holder;
         }
      }
   }

   /**
    * Computes sqrt(a^2 - m^2) + a with m = sqrt((1 - r^2) * s^2); with a = s = 2 and r = 0.5, m is
    * sqrt(3), the root is 1 and the result is 3.
    */
   public double computeRadius() {
      OrbitalParams params = (OrbitalParams)this.first;

      double outer = params.getMeanAnomaly();
      double scale = params.getMeanAnomaly();
      double ratio = params.getSemiMajorAxis();
      double minor = Math.sqrt((1.0D - ratio * ratio) * (scale * scale));
      return Math.sqrt(outer * outer - minor * minor) + outer;
   }

   /**
    * Synchronized with setContext so a context set on another thread is visible.
    */
   public synchronized Context getContextSafe() {
      return (Context) this.second;
   }

   /**
    * Kind 10: computes a pair of orbit states and rotates both into the output frame; second holds
    * the body's mass, or null when none was given.
    */
   public OrbitalState[] computePositions(double daysSinceEpoch, double offsetX) {
      OrbitalParams orbitalParams = (OrbitalParams)this.first;
      Double mass = (Double)this.second;
      // With no mass a fixed constant is passed to computeOrbit; with a mass the constant is
      // derived from it below.
      if (mass == null) {
         double meanAnomaly = orbitalParams.getMeanAnomaly();
         double semiMajorAxis = orbitalParams.getSemiMajorAxis();
         double inclination = orbitalParams.getInclination();
         double node = orbitalParams.getNode();
         double eccentricity = orbitalParams.getEccentricity();
         double meanMotion = orbitalParams.getMeanMotion();
         double epoch = orbitalParams.getEpoch();
         // The angle is (days - argPeriapsis) * node + inclination, converted from degrees to
         // radians by the factor π/180.
         OrbitalState[] orbitPositions = MediaUtils.computeOrbit(0.00029591220828559115, ((daysSinceEpoch - orbitalParams.getArgPeriapsis()) * node + inclination) * 0.017453292519943295, meanAnomaly, semiMajorAxis);
         // Apply rotation transformations
         RotationMatrix rotationMatrix = RotationMatrix.rotationZ(-((1.397 * offsetX + eccentricity) * 0.017453292519943295)).times(RotationMatrix.rotationX(-(meanMotion * 0.017453292519943295)))
               .times(RotationMatrix.rotationZ(-(0.017453292519943295 * (epoch - eccentricity))));
         // Only entries 0 and 1 are rotated, so computeOrbit is expected to return at least two
         // states.
         orbitPositions[0] = rotationMatrix.transform(orbitPositions[0]);
         orbitPositions[1] = rotationMatrix.transform(orbitPositions[1]);
         return orbitPositions;
      } else {
         double meanAnomaly = orbitalParams.getMeanAnomaly();
         double semiMajorAxis = orbitalParams.getSemiMajorAxis();
         double inclination = orbitalParams.getInclination();
         double node = orbitalParams.getNode();
         double eccentricity = orbitalParams.getEccentricity();
         double meanMotion = orbitalParams.getMeanMotion();
         double epoch = orbitalParams.getEpoch();
         double argPeriapsis = orbitalParams.getArgPeriapsis();
         // root is squared again in the call below, so computeOrbit receives mass times the fixed
         // factors; a negative mass would make root NaN.
         double root = Math.sqrt(mass * 6.67384E-11D * 86400.0D * 86400.0D / 3.3479289758107494E33D);
         OrbitalState[] orbitPositions = MediaUtils.computeOrbit(root * root, ((daysSinceEpoch - argPeriapsis) * node + inclination) * 0.017453292519943295D, meanAnomaly, semiMajorAxis);
         RotationMatrix rotationMatrix = RotationMatrix.rotationZ(-((1.397 * offsetX + eccentricity) * 0.017453292519943295D)).times(RotationMatrix.rotationX(-(meanMotion * 0.017453292519943295D)))
               .times(RotationMatrix.rotationZ(-(0.017453292519943295D * (epoch - eccentricity))));
         orbitPositions[0] = rotationMatrix.transform(orbitPositions[0]);
         orbitPositions[1] = rotationMatrix.transform(orbitPositions[1]);
         return orbitPositions;
      }
   }



   public double computePeriod() {
      // With node = 36000 this gives 360 / (36000 / 36525) = 365.25; a node of 0 gives Infinity,
      // not an exception.
      return 360.0D / (((OrbitalParams)this.first).getNode() / 36525.0D);
   }

   /**
    * Fetches the UI settings delegate once with transaction 25 and caches the wrapper in second
    * for later calls.
    */
   public UiSettingsWrapper getUiSettings() {
      try {
         if ((UiSettingsWrapper)this.second == null) {
            MapDelegateProxy delegate = (MapDelegateProxy)this.first;
            Parcel reply = delegate.transact(delegate.obtainRequest(), 25);
            IBinder binder = reply.readStrongBinder();
            UiSettingsDelegateProxy settings;
            if (binder == null) {
               settings = null;
            } else {
               // queryLocalInterface returns the object itself when the binder is in this process;
               // otherwise a proxy is built around the binder.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.internal.IUiSettingsDelegate");
               settings = local instanceof UiSettingsDelegateProxy ? (UiSettingsDelegateProxy)local
                     : new UiSettingsDelegateProxy(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate", 2);
            }
            // The reply is recycled only on success; a null binder still produces a cached wrapper
            // around null.
            reply.recycle();
            this.second = new UiSettingsWrapper(8, settings);
         }
         return (UiSettingsWrapper)this.second;
      } catch (RemoteException e) {
         throw new RuntimeRemoteException(e);
      }
   }


   public void handleTypefaceResult(TypefaceResult result) {
      // Delivers the typeface result on the executor in second: status 0 posts the typeface, any
      // other status posts a failure carrying that status.
      CallbackExecutor executor = (CallbackExecutor)this.second;
      FontCallback callback = (FontCallback)this.first;
      int status = result.status;
      if (status == 0) {
         Typeface typeface = result.typeface;
         executor.execute(new ListenerRunnable(2, callback, typeface));
      } else {
         executor.execute(new FailureRunnable(status, 1, callback));
      }
   }

   /**
    * Kind 15: takes and clears the pre (4) or post (8) info of a holder's record, returning null
    * if the record is missing or lacks that flag.
    */
   public HolderInfo takeFlagged(ItemHolder holder, int flag) {
      KeyedArrayMap records = (KeyedArrayMap)this.first;
      int index = records.indexOfKey(holder);
      if (index >= 0) {
         ItemRecord record = (ItemRecord)records.valueAt(index);
         if (record != null) {
            int flags = record.flags;
            if ((flags & flag) != 0) {
               // The bit is cleared before the flag is checked, so a flag other than 4 or 8 that
               // is set on the record is cleared and then rejected.
               flags = record.flags = flags & ~flag;
               HolderInfo info;
               if (flag == 4) {
                  info = record.preInfo;
               } else {
                  if (flag != 8) {
                     throw new IllegalArgumentException("Must provide flag PRE or POST");
                  }

                  info = record.postInfo;
               }

               // Once neither 4 nor 8 remains the record is removed and pooled, even if other bits
               // are set; for example flags 13 taking 8 become 5 and the record stays, then taking
               // 4 leaves 1 and it is removed.
               if ((flags & 12) == 0) {
                  records.removeAt(index);
                  record.flags = 0;
                  record.preInfo = null;
                  record.postInfo = null;
                  ItemRecord.POOL.release(record);
               }

               return info;
            }
         }
      }

      return null;
   }

   public WorkToken getOrNull(WorkGenerationalId id) {
      // Rejects a null id before taking the lock, then reads the token without removing it.
      ArgChecks.requireNonNullArg("id", id);
      Object lock = this.second;
      synchronized(lock) {
         WorkToken token = ((TokenRegistry)this.first).tokenFor(id);
         return token;
      }
   }

   @Override
   public File getCacheDirFile() {
      // Only builds the File object for the "volley" subdirectory of the cache dir; the directory
      // itself is not created here.
      if ((File)this.first == null) {
         Context context = (Context)this.second;
         this.first = new File(context.getCacheDir(), "volley");
      }
      return (File)this.first;
   }

   /**
    * General constructor: stores kind and both slots as given.
    */
   public MultiAdapter(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public Renderer createRenderer() {
      // Wraps the renderer made by the factory in second with the name, version and context from
      // the config, plus a holder of that config.
      RendererConfig config = (RendererConfig) this.first;
      Renderer renderer = ((RendererFactory)this.second).createRenderer();
      RotationMatrix holder = new RotationMatrix(16, config);
      String name = config.name;
      int version = config.version;
      Context context = config.context;
      return new ConfiguredRenderer(context, renderer, name, version, config, holder);
   }

   /**
    * Kind 1: first gets an ID client; second gets a process-wide ServiceBundle.
    */
   public MultiAdapter(Context context) {
      this.kind = 1;
      GoogleApiAvailabilityLight checker = GoogleApiAvailabilityLight.getInstance();
      this.first = new IdClient(context, checker);
      ServiceBundle bundle;
      // The bundle is created once, under the class lock, from the application context so no
      // activity context is kept alive.
      synchronized (ServiceBundle.class) {
         if (ServiceBundle.instance == null) {
            ServiceBundle.instance = new ServiceBundle(context.getApplicationContext());
         }
         bundle = ServiceBundle.instance;
      }
      this.second = bundle;
   }

   /** Kind 1: asks the client for the app set ID; the returned result completes later. */
   public Payload getAppSetIdInfo() {
      return ((IdClient) this.first).getAppSetIdInfo();
   }

   @Override
   public void onAdFailedToLoad(AdError error) {
      zzo.zzd("Custom event adapter called onAdFailedToLoad.");
      ((MediationNativeListener)this.second).onAdFailedToLoad((CustomEventAdapter)this.first, error);
   }

   @Override
   public void rejectJsCall() {
      // Logs the rejection, fails the pending future with JsEngineException, then releases the
      // call tracker.
      zze.zza("callJs > getEngine: Promise rejected");
      JsEngineException error = new JsEngineException("Unable to obtain a JavascriptEngine.");
      ((SettableListenableFuture)this.first).setException(error);
      ((JsCallTracker)this.second).release();
   }

   /**
    * Stores the context in second and leaves first null, the lazy slot used by getCacheDirFile and
    * createBackend.
    */
   public MultiAdapter(Context context, int kind) {
      this.kind = kind;
      this.first = null;
      this.second = context;
   }

   /**
    * Takes second before first; the boolean only separates this overload.
    */
   public MultiAdapter(Object second, Object first, int kind, boolean unused) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * The first argument is ignored; it only separates this overload.
    */
   public MultiAdapter(Object unused, Object first, Object second, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * Kind 18: the flag starts false so createExtractor tries to load the constructor.
    */
   public MultiAdapter(ExtractorConstructorLoader loader) {
      this.kind = 18;
      this.first = loader;
      this.second = new AtomicBoolean(false);
   }

   /**
    * Wraps the message in an AdError with code 0 and domain "undefined" and passes it to
    * onFailure(AdError).
    */
   public void onFailure(String message) {
      switch (this.kind) {
         case 23:
            onFailure(new AdError(0, message, "undefined"));
            return;
         default:
            onFailure(new AdError(0, message, "undefined"));
            return;
      }
   }

   public MultiAdapter(MapDelegateProxy delegate) {
      this.kind = 9;
      new HashMap<>();
      new HashMap<>();
      // A null delegate fails here rather than at the first transaction.
      BodyNames.checkNotNull(delegate);
      this.first = delegate;
   }

   /**
    * Kind 16: builds a zoomable frame that fills its parent, with zoom limited to 0.2–5.0 and
    * starting at 1.
    */
   public MultiAdapter(EclipsesActivity3 activity) {
      this.kind = 16;
      ZoomState zoom = new ZoomState(activity);
      zoom.minZoom = 0.2F;
      zoom.maxZoom = 5.0F;
      zoom.zoom = 1.0F;
      zoom.offset = 0.0F;
      this.second = zoom;
      ZoomableView view = new ZoomableFrame(activity, new ViewGroup.LayoutParams(-1, -1), zoom);
      this.first = view;
      // The scale listener receives this adapter, giving it access to both the view and the zoom
      // state.
      view.setScaleGestureDetector(new ScaleGestureDetector(activity, new ScaleListener(this)));
   }

   public MultiAdapter(OrbitalParams params, CelestialBody2 mass) {
      this.kind = 10;
      this.first = params;
      // With no body second stays null, which makes computePositions use its fixed constant.
      this.second = mass != null ? Double.valueOf(mass.getMass()) : null;
   }

   /**
    * Kind 7: builds a centered label inside a frame with a rounded, blurred background; the frame
    * goes in second and the label in first.
    */
   public MultiAdapter(HostActivity activity) {
      this.kind = 7;
      TextView label = new ThemedTextView(activity, null);
      this.first = label;
      // Gravity 1 centers text horizontally; -16777216 is opaque black.
      label.setGravity(1);
      label.setEllipsize(TextUtils.TruncateAt.END);
      label.setTextColor(-16777216);
      int blur = Math.round(DimensUtils.dpToPx(activity, 10.0F));
      int horizontalPadding = Math.round(DimensUtils.dpToPx(activity, 4.0F));
      // Vertical padding is a quarter of the horizontal one but at least 1 pixel; for example 4dp
      // at density 2 is 8 px across and 2 px down.
      int verticalPadding = Math.max(horizontalPadding / 4, 1);
      RoundedBackground background = new RoundedBackground();
      background.cornerRadius = DimensUtils.dpToPx(activity, 4.0F);
      Rect padding = background.paddingRect;
      padding.left = horizontalPadding;
      padding.top = verticalPadding;
      padding.right = horizontalPadding;
      padding.bottom = verticalPadding;
      background.strokeWidth = DimensUtils.dpToPx(activity, 1.5F);
      background.blurY = blur;
      background.blurX = blur;
      background.strokeColor = null;
      FrameLayout layout = new FrameLayout(activity);
      layout.setBackground(background);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
      // The label wraps its content and gravity 17 centers it in the frame.
      params.gravity = 17;
      layout.addView(label, params);
      this.second = layout;
      // Tags the frame with this adapter so code holding only the view can reach it.
      layout.setTag(this);
   }

   /**
    * Kind 12: first holds the section title and second the buffer that appendLine fills.
    */
   public MultiAdapter(int titleId) {
      this.kind = 12;
      String title = PlanetsApp.getAppContext().getString(titleId);
      this.second = new SpannableStringBuilder();
      this.first = title;
   }

   public MultiAdapter(ConnectionManager manager, SqliteDriver actual) {
      this.kind = 4;
      // A null driver is rejected; the manager may be null here, but open then fails.
      ArgChecks.requireNonNullArg("actual", actual);
      this.second = manager;
      this.first = actual;
   }

   public MultiAdapter(TokenRegistry registry) {
      this.kind = 14;
      this.first = registry;
      // A private lock object, so no outside code can synchronize on it and block the registry
      // methods.
      this.second = new Object();
   }

   public MultiAdapter(Animation animation) {
      this.kind = 8;
      this.first = animation;
      this.second = null;
   }

   /**
    * Kind 8 with an animator: first stays null and second holds an AnimatorSet playing it.
    */
   public MultiAdapter(Animator animator) {
      this.kind = 8;
      this.first = null;
      AnimatorSet set = new AnimatorSet();
      this.second = set;
      set.play(animator);
   }

   /**
    * The byte argument only separates this overload; kind 15 gets the record maps, kind 19 the VTT
    * reader and CSS parser.
    */
   public MultiAdapter(byte unused, int kind) {
      this.kind = kind;
      switch (kind) {
         case 15:
            this.first = new KeyedArrayMap(0);
            this.second = new LongArrayMap();
            return;
         case 19:
            this.first = new ByteReader();
            this.second = new CssParser();
            return;
         default:
            // Any other kind stores the calling thread's Choreographer and Looper, so this must
            // run on a thread with a Looper.
            this.first = Choreographer.getInstance();
            this.second = Looper.myLooper();
            return;
      }
   }

}
