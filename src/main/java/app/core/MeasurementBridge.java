/*
 * Copies a map's entries into a Bundle, each under its key's string form, typed by its value.
 */
package app.core;

import android.os.Bundle;

import java.util.Map;

/** Turns the parameters of an analytics event into the Bundle the measurement call takes. */
public final class MeasurementBridge {

    public static Bundle toParams(Map map) {
        Bundle bundle = new Bundle();
        // A null map yields an empty Bundle, not null.
        if (map == null) {
            return bundle;
        }
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            // Integer and Long go in as long, other numbers such as Float or Double as double
            // (2.5f gives 2.5); null values are skipped, anything else is stored by toString.
            if (value instanceof Long || value instanceof Integer) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value != null) {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
