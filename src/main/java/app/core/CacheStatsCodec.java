/*
 * Encodes a cache-statistics value as two numbered fields through a shared stateless INSTANCE: the
 * current size under tag 1 and the maximum size under tag 2.
 */
package app.core;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheStatsCodec implements Encoder {
   public static final FieldDescriptor currentCacheSizeBytesKey;
   public static final CacheStatsCodec INSTANCE = new CacheStatsCodec();
   public static final FieldDescriptor maxCacheSizeBytesKey;

   static {
      // Each descriptor maps FieldAnnotation.class to a constProp that holds the field number. The
      // map is copied and wrapped as unmodifiable, so the descriptor cannot change later.
      constProp currentTag = new constProp(1);
      HashMap currentProperties = new HashMap<>();
      currentProperties.put(FieldAnnotation.class, currentTag);
      currentCacheSizeBytesKey = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(currentProperties)));
      constProp maxTag = new constProp(2);
      HashMap maxProperties = new HashMap<>();
      maxProperties.put(FieldAnnotation.class, maxTag);
      maxCacheSizeBytesKey = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(maxProperties)));
   }

   @Override
   public final void encode(Object value, Object writer) throws IOException {
      // Both casts fail with ClassCastException if the arguments are not a CacheStats and a
      // ValueWriter.
      CacheStats stats = (CacheStats)value;
      ValueWriter valueWriter = (ValueWriter)writer;
      valueWriter.add(currentCacheSizeBytesKey, stats.currentSize);
      valueWriter.add(maxCacheSizeBytesKey, stats.maxSize);
   }
}
