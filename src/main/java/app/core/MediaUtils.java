/*
 * Groups unrelated static helpers with abstract instance hooks. The static code parses binary data
 * (seek points, font emoji metadata), computes an orbit state, doubles a 16-byte block, reshapes
 * lists, maps and strings, builds ad sizes and lazily creates one shared background executor.
 * format leans on lenientToString so a failing toString cannot abort it, and readMetadata leans on
 * sneakyThrow to pass checked errors on unchecked. The instance methods give default drag and
 * result hooks and leave the rest abstract.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.internal.client.zzr;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class MediaUtils {

  public static ExecutorService executor;
  public static boolean initialized;
  public static int count;
  public static CachedValue cache;
  public static Boolean enabled;
  public static final StateSymbol NO_OWNER = new StateSymbol("NO_OWNER", 1);
  public static final Object LOCK = new Object();
  public static final ModeHandler HANDLER = new ModeHandler(1);
  public static final ModeCallback CALLBACK = new ModeCallback(7);

  /**
   * Skips a 1-byte header, then a 24-bit length fixes both the block end and the point count; each
   * point is an 8-byte sample number, an 8-byte offset and 2 skipped bytes. A length of 54 gives
   * three points.
   */
  public static SeekTable readSampleTable(ByteReader array) {
    array.skip(1);
    int length = array.readUint24();
    long end = array.position + (long) length;
    // Each seek point takes 18 bytes.
    int pointCount = length / 18;
    long[] sampleNumbers = new long[pointCount];
    long[] offsets = new long[pointCount];
    for (int index = 0; index < pointCount; index++) {
      long sampleNumber = array.readLong();
      // A -1 sample number ends the table, and both arrays are trimmed to the points already read.
      if (sampleNumber == -1) {
        sampleNumbers = Arrays.copyOf(sampleNumbers, index);
        offsets = Arrays.copyOf(offsets, index);
        break;
      }
      sampleNumbers[index] = sampleNumber;
      offsets[index] = array.readLong();
      array.skip(2);
    }
    // Seeks to the end computed up front, which covers an early exit and lengths not divisible by
    // 18.
    array.skip((int) (end - array.position));
    return new SeekTable(9, sampleNumbers, offsets);
  }

  /**
   * Walks from the back over the indices past to, removing elements the predicate accepts, then
   * deletes the run [from, to); index to itself is untouched. With six elements, from 1 and to 3,
   * indices 5 and 4 are tested and then 2 and 1 are removed.
   */
  public static void removeMatching(List list, ItemPredicate predicate, int from, int to) {
    int index = list.size();
    while (--index > to) {
      if (predicate.test(list.get(index))) {
        list.remove(index);
      }
    }
    while (--to >= from) {
      list.remove(to);
    }
  }

  /**
   * Null gives "null"; a throwing toString is logged at WARNING and replaced by "<", the class
   * name, "@", the hex identity hash, " threw ", the exception class name and ">".
   */
  public static String lenientToString(Object obj) {
    if (obj == null) {
      return "null";
    }
    try {
      return obj.toString();
    } catch (Exception e) {
      String objectToString =
          DefaultValues.concat(obj.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(obj)));
      Logger.getLogger("com.google.common.base.Strings")
          .logp(
              Level.WARNING,
              "com.google.common.base.Strings",
              "lenientToString",
              "Exception during lenientFormat for ".concat(objectToString),
              e);
      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
    }
  }

  public static void reportCrash(Context context, Throwable throwable) {
    try {
      BodyNames.checkNotNull(context);
      BodyNames.checkNotNull(throwable);
    } catch (Exception e) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", e);
    }
  }

  /**
   * Applies Newton's method to Kepler's equation E - e·sin E = M, then returns position and
   * velocity in the orbit plane with z set to 0. It needs 0 ≤ e < 1 for root to be real. For e = 0
   * and M = 1, E = 1 and the position is (a·cos 1, a·sin 1, 0).
   */
  public static OrbitalState[] computeOrbit(double mu, double meanAnomaly, double semiMajorAxis, double eccentricity) {
    double speed = Math.sqrt(mu / semiMajorAxis);
    double anomaly = InterpolatorConstants.floorMod(meanAnomaly, 6.283185307179586d);
    double eccentricAnomaly;
    if (eccentricity < 0.8d) {
      eccentricAnomaly = anomaly;
    } else {
      eccentricAnomaly = 3.141592653589793d;
    }
    int iteration = 0;
    double error;
    // Newton iterations on Kepler's equation.
    do {
      error = eccentricAnomaly - Math.sin(eccentricAnomaly) * eccentricity - anomaly;
      eccentricAnomaly -= error / (1.0d - Math.cos(eccentricAnomaly) * eccentricity);
    } while (++iteration != 15 && Math.abs(error) > 2.220446049250313E-14d);
    double cos = Math.cos(eccentricAnomaly);
    double sin = Math.sin(eccentricAnomaly);
    double root = Math.sqrt((eccentricity + 1.0d) * (1.0d - eccentricity));
    double denominator = 1.0d - eccentricity * cos;
    return new OrbitalState[]{new OrbitalState((cos - eccentricity) * semiMajorAxis, semiMajorAxis * root * sin, 0.0d), new OrbitalState(-speed * sin / denominator, speed * root * cos / denominator, 0.0d)};
  }

  /**
   * first must match second's length or be one character longer; "ace" and "bd" give "abcde",
   * while "ab" and "abc" throw.
   */
  public static String interleave(String first, String second) {
    if (first.length() - second.length() < 0 || first.length() - second.length() > 1) {
      throw new IllegalArgumentException("Invalid input received");
    }
    StringBuilder sb = new StringBuilder(second.length() + first.length());
    for (int index = 0; index < first.length(); index++) {
      sb.append(first.charAt(index));
      if (second.length() > index) {
        sb.append(second.charAt(index));
      }
    }
    return sb.toString();
  }

  /**
   * Works on a big-endian duplicate so the caller's position and byte order stay unchanged. It
   * finds the meta table among at most 100 16-byte directory records, skips that table's 12-byte
   * header, reads the map count and stops at an emoji tag; a missing table or tag ends in
   * IOException.
   */
  public static EmojiMetadata readMetadata(MappedByteBuffer mappedByteBuffer) {
    try {
      ByteBuffer duplicate = mappedByteBuffer.duplicate();
      duplicate.order(ByteOrder.BIG_ENDIAN);
      ((Buffer) duplicate).position(duplicate.position() + 4);
      int tableCount = duplicate.getShort() & 65535;
      if (tableCount > 100) {
        throw new IOException("Cannot read metadata.");
      }
      ((Buffer) duplicate).position(duplicate.position() + 6);
      long metaOffset;
      int tableIndex = 0;
      while (true) {
        if (tableIndex >= tableCount) {
          metaOffset = -1;
          break;
        }
        int tag = duplicate.getInt();
        ((Buffer) duplicate).position(duplicate.position() + 4);
        metaOffset = duplicate.getInt() & 4294967295L;
        ((Buffer) duplicate).position(duplicate.position() + 4);
        // Tag "meta".
        if (1835365473 == tag) {
          break;
        }
        tableIndex++;
      }
      if (metaOffset != -1) {
        int skip = (int) (metaOffset - duplicate.position());
        ((Buffer) duplicate).position(duplicate.position() + skip);
        ((Buffer) duplicate).position(duplicate.position() + 12);
        long entryCount = duplicate.getInt() & 4294967295L;
        for (int entry = 0; entry < entryCount; entry++) {
          int tag = duplicate.getInt();
          long dataOffset = duplicate.getInt() & 4294967295L;
          duplicate.getInt();
          // Tags "Emji" and "emji".
          if (1164798569 == tag || 1701669481 == tag) {
            ((Buffer) duplicate).position((int) (dataOffset + metaOffset));
            EmojiMetadata metadata = new EmojiMetadata();
            // The emoji data is little-endian: its first int is the offset to the root, and the
            // int stored at the root leads back to the vtable, whose first short is its size.
            duplicate.order(ByteOrder.LITTLE_ENDIAN);
            int rootOffset = duplicate.getInt(duplicate.position());
            int position = duplicate.position() + rootOffset;
            metadata.buffer = duplicate;
            metadata.position = position;
            int vtableStart = metadata.vtableStart = position - duplicate.getInt(position);
            metadata.vtableSize = ((ByteBuffer) metadata.buffer).getShort(vtableStart);
            return metadata;
          }
        }
      }
      throw new IOException("Cannot read metadata.");
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  // Passes the map's entries to the handler in chunks of at most 999.
  public static final void forEachChunked(ArrayBackedMap map, CompletionHandler completionHandler) {
    ArgChecks.notNull("map", map);
    // The single chunk map is cleared after each full batch, so the handler must be done with it
    // when execute returns. 2000 entries give batches of 999, 999 and 2; an empty map gives none.
    SimpleMap chunk = new ArrayBackedMap(999);
    int size = map.size();
    int index = 0;
    int chunkSize = 0;
    while (index < size) {
      chunk.put(map.keyAt(index), map.valueAt(index));
      index++;
      chunkSize++;
      if (chunkSize == 999) {
        completionHandler.execute(chunk);
        chunk.clear();
        chunkSize = 0;
      }
    }
    if (chunkSize > 0) {
      completionHandler.execute(chunk);
    }
  }

  public static zzr buildAdSizes(Context context, List list) {
    ArrayList sizes = new ArrayList();
    Iterator it = list.iterator();
    while (it.hasNext()) {
      AdSizeSpec spec = (AdSizeSpec) it.next();
      if (spec.fluid) {
        sizes.add(AdSize.FLUID);
      } else {
        sizes.add(new AdSize(spec.width, spec.height));
      }
    }
    return new zzr(context, (AdSize[]) sizes.toArray(new AdSize[sizes.size()]));
  }

  /**
   * Synchronized so concurrent first calls cannot build two executors; every caller then shares
   * the same single thread.
   */
  public static synchronized Executor getBackgroundExecutor() {
    if (executor == null) {
      String unused = Constants2.name;
      executor = Executors.newSingleThreadExecutor(new NamedThreadFactory2(2, "ExoPlayer:BackgroundExecutor"));
    }
    return executor;
  }

  // Doubles a 16-byte block in GF(2^128), as used by CMAC.
  public static byte[] doubleBlock(byte[] block) {
    if (block.length != 16) {
      throw new IllegalArgumentException("value must be a block.");
    }
    byte[] result = new byte[16];
    for (int index = 0; index < 16; index++) {
      int next = index + 1;
      byte b = block[index];
      result[index] = (byte) ((b << 1) & 254);
      if (index < 15) {
        result[index] = (byte) (((block[next] >> 7) & 1) | result[index]);
      }
    }
    // block[0] >> 7 sign-extends to -1 or 0, so the mask gives 135 or 0, which is XORed into the
    // last byte when the top bit shifted out. 0x80 followed by fifteen zero bytes becomes fifteen
    // zero bytes followed by 135.
    result[15] = (byte) (result[15] ^ ((byte) ((block[0] >> 7) & 135)));
    return result;
  }

  public static Object firstOrDefault(SetPairView view, String defaultValue) {
    FilteringIterator filteringIterator = new FilteringIterator(view, view.first, view.second);
    return filteringIterator.hasNext() ? filteringIterator.next() : defaultValue;
  }

  /**
   * Fills %s placeholders in order through lenientToString; spare placeholders stay as text and
   * spare arguments go in brackets, so ("a %s b %s", 1) gives "a 1 b %s" and ("x", 1, 2) gives "x
   * [1, 2]".
   */
  public static String format(String template, Object... args) {
    int length = args.length;
    StringBuilder sb = new StringBuilder((length * 16) + template.length());
    int argIndex = 0;
    int start = 0;
    while (argIndex < args.length) {
      int placeholder = template.indexOf("%s", start);
      if (placeholder == -1) {
        break;
      }
      sb.append(template, start, placeholder);
      sb.append(lenientToString(args[argIndex]));
      start = placeholder + 2;
      argIndex++;
    }
    sb.append(template, start, template.length());
    if (argIndex < args.length) {
      String separator = " [";
      while (argIndex < args.length) {
        sb.append(separator);
        sb.append(lenientToString(args[argIndex]));
        argIndex++;
        separator = ", ";
      }
      sb.append(']');
    }
    return sb.toString();
  }

  /**
   * Defaults: no synchronous result, zero drag range, mode 0 and empty drag callbacks, for
   * subclasses to override.
   */
  public ImmediateResult getSynchronousResult(Context context, Object input) {
    return null;
  }

  public int getViewHorizontalDragRange(View view) {
    return 0;
  }

  public int getMode() {
    return 0;
  }

  public void onEdgeDragStarted(int i, int i1) {
  }

  public void onReset() {
  }

  public void onViewCaptured(View view, int i) {
  }

  public abstract int clampViewPositionHorizontal(View view, int i);

  public abstract int clampViewPositionVertical(View view, int i);

  public abstract Intent createIntent(Context context, Object input);

  public abstract float getValue(AnimatedTarget target);

  public abstract void onViewDragStateChanged(int state);

  public abstract void onViewMoved(View view, int i, int i1);

  public abstract void onViewReleased(View view, float f, float f2);

  public abstract Object parseResult(Intent intent, int resultCode);

  public abstract void setValue(AnimatedTarget target, float value);

  public abstract boolean tryCaptureView(View view, int i);

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The erased cast checks nothing, so any throwable propagates; the return type only lets
    // callers write throw sneakyThrow(th).
    throw (T) thrown;
  }
}
