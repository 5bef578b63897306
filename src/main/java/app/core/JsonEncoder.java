/*
 * Streams Java values as JSON through an Android JsonWriter over the given writer. writeObject
 * chooses an encoding by runtime type and recurses into arrays, collections and maps. Other values
 * go to a per-class encoder, then a hierarchy encoder, then enum-by-name, then the fallback
 * encoder, and each encoder is handed this object so it can write its fields through
 * writeFieldValue, addField and the scalar methods. Output is written as calls happen, so callers
 * must keep JSON nesting order.
 */
package app.core;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** Default implementation of {@link ScalarWriter} backed by a {@link JsonWriter}. */
public final class JsonEncoder implements ScalarWriter, ValueWriter {

    public final JsonWriter jsonWriter;
    public final Map typeAdapters;
    public final Map typeHierarchyAdapters;
    public final Encoder fallbackSerialization;

    /**
     * Final and set true in the constructor, so checkActive never throws for an instance of this
     * class.
     */
    public final boolean active;
    public final boolean serializeNulls;

    public JsonEncoder(BufferedWriter writer, HashMap typeEncoders,
        HashMap typeHierarchyEncoders, FallbackEncoder typeEncoderFallback, boolean serializeNulls) {
      this.active = true;
      this.jsonWriter = new JsonWriter(writer);
      this.typeAdapters = typeEncoders;
      this.typeHierarchyAdapters = typeHierarchyEncoders;
      this.fallbackSerialization = typeEncoderFallback;
      this.serializeNulls = serializeNulls;
    }

    /** Writes a field with the specified name and value. */
    public final JsonEncoder writeFieldValue(String fieldName, Object value) throws IOException {
      // With serializeNulls true, a null value drops the field, name included, so
      // writeFieldValue("a", null) writes nothing; with it false, the same call writes "a": null.
      // Non-null values are written the same way in both cases.
      if (serializeNulls) {
        if (value != null) {
          checkActive();
          jsonWriter.name(fieldName);
          writeObject(value);
        }
      } else {
        checkActive();
        jsonWriter.name(fieldName);
        if (value != null) {
          writeObject(value);
        } else {
          jsonWriter.nullValue();
        }
      }
      return this;
    }

    /**
     * Branch order decides the encoding: Number, arrays, Collection and Map are tested before any
     * registered encoder, so such values never reach an encoder. There is no String branch, so a
     * String goes on to the encoder lookups.
     */
    public final JsonEncoder writeObject(Object value) throws IOException {
      if (value == null) {
        jsonWriter.nullValue();
     } else if (value instanceof Number) {
        jsonWriter.value((Number) value);
      } else if (value.getClass().isArray()) {
        // A byte array becomes one Base64 string without line breaks, not a JSON array; e.g. {1,
        // 2, 3} is written as "AQID".
        if (value instanceof byte[]) {
          byte[] arrValue = (byte[]) value;
          checkActive();
          jsonWriter.value(Base64.encodeToString(arrValue, Base64.NO_WRAP));
        } else {
          jsonWriter.beginArray();
          if (value instanceof int[]) {
            int[] arrValue = (int[]) value;
            for (int i : arrValue) {
              jsonWriter.value(i);
            }
          } else if (value instanceof long[]) {
            long[] arrValue = (long[]) value;
            for (long l : arrValue) {
              checkActive();
              jsonWriter.value(l);
            }
          } else if (value instanceof double[]) {
            double[] arrValue = (double[]) value;
            for (double d : arrValue) {
              jsonWriter.value(d);
            }
          } else if (value instanceof boolean[]) {
            boolean[] arrValue = (boolean[]) value;
            for (boolean b : arrValue) {
              jsonWriter.value(b);
            }
          } else if (value instanceof Number[]) {
            Number[] arrValue = (Number[]) value;
            for (Number n : arrValue) {
              writeObject(n);
            }
          } else {
            // Other object arrays recurse per element, so new int[][]{{1}, {2, 3}} becomes
            // [[1],[2,3]].
            Object[] objectArrValue = (Object[]) value;
            for (Object objectVal : objectArrValue) {
              writeObject(objectVal);
            }
          }
          jsonWriter.endArray();
        }
      } else if (value instanceof Collection) {
        jsonWriter.beginArray();
        Collection<?> collection = (Collection<?>) value;
        for (Object obj : collection) {
          writeObject(obj);
        }
        jsonWriter.endArray();
      } else if (value instanceof Map) {
        jsonWriter.beginObject();
        Map<?, ?> asMap = (Map<?, ?>) value;
        for (Map.Entry entry : asMap.entrySet()) {
          Object key = entry.getKey();
          // A non-String key fails the cast and is rethrown as an EncodingException naming the key
          // and its class; each value follows the serializeNulls rule of writeFieldValue.
          try {
            writeFieldValue((String) key, entry.getValue());
          } catch (ClassCastException e) {
            throw new EncodingException(
                String.format(
                    "Only String keys are currently supported in maps, got %s of type %s instead.",
                    key, key.getClass()),
                e);
          }
        }
        jsonWriter.endObject();
      } else {
        // Check for registered type encoders.
        Encoder typeEncoder = (Encoder) typeAdapters.get(value.getClass());
        // Matched by exact runtime class, so a subclass of a registered type misses; the encoder's
        // fields are placed inside an object opened and closed here.
        if (typeEncoder != null) {
          jsonWriter.beginObject();
          typeEncoder.encode(value, this);
          jsonWriter.endObject();
        } else {
          // Also matched by exact class, but not wrapped in an object, so this encoder writes the
          // whole JSON value itself.
          HierarchyEncoder typeHierarchyEncoder =
              (HierarchyEncoder) typeHierarchyAdapters.get(value.getClass());
          if (typeHierarchyEncoder != null) {
            typeHierarchyEncoder.encode(value, this);
          } else {
            // Enums are written by name.
            if (value instanceof Enum) {
              // Reached only when neither map holds an encoder for the enum's class.
              Enum enumValue = (Enum) value;
              checkActive();
              jsonWriter.value(enumValue.name());
            } else {
              jsonWriter.beginObject();
              fallbackSerialization.encode(value, this);
              jsonWriter.endObject();
            }
          }
        }
      }
      return this;
    }

    public final void checkActive() {
      if (!active) {
        throw new IllegalStateException(
            "Parent context used since this context was created. Cannot use this"
                + " context anymore.");
      }
    }

    @Override
    public final ScalarWriter writeString(String value) throws IOException {
      this.checkActive();
      this.jsonWriter.value(value);
      return this;
    }

    @Override
    public final ScalarWriter writeBoolean(boolean value) throws IOException {
      this.checkActive();
      this.jsonWriter.value(value);
      return this;
    }

    @Override
    public final ValueWriter addField(FieldDescriptor fieldDescriptor, Object value) throws IOException {
      return writeFieldValue(fieldDescriptor.name, value);
    }

    @Override
    public final ValueWriter writeLongField(FieldDescriptor fieldDescriptor, long value)
        throws IOException {
      String fieldName = fieldDescriptor.name;
      checkActive();
      jsonWriter.name(fieldName);
      checkActive();
      jsonWriter.value(value);
      return this;
    }
  }
