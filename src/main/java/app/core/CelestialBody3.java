/*
 * Turns a JSON orbit record into a Statistic by reading eight numeric elements, deriving a
 * designation and a display name, and reading two bounds with fallbacks. The source JSONObject is
 * kept on the instance. buildQuery separately joins URL-encoded values into a query string.
 */
package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CelestialBody3 extends Statistic {
    public final JSONObject json;

    public static final String[] placeholders = {
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    };

    /**
     * Any failure reading the value, such as a missing key or non-numeric content, yields null
     * rather than an exception.
     */
    private static Double readLowerBound(JSONObject object) {
        Double value;
        try {
            value = Double.valueOf(object.getDouble(""));
        } catch (Exception e) {
            value = null;
        }
        return value;
    }

    /**
     * Unlike readLowerBound, a failed read falls back to 0.15 instead of null.
     */
    private static Double readUpperBound(JSONObject object) {
        Double value;
        try {
            value = Double.valueOf(object.getDouble(""));
        } catch (Exception e) {
            value = Double.valueOf(0.15D);
        }
        return value;
    }

    public CelestialBody3(String name, Integer number, double[] elements, JSONObject json) throws JSONException {
        super(name, number, elements, readLowerBound(json), readUpperBound(json));
        this.json = json;
    }

    public static CelestialBody3 parseFromJson(JSONObject orbitInfo) throws JSONException {
        double[] coords = new double[placeholders.length];

        // Stops before the last index, because element 7 is read separately through
        // TimeUtil.convert.
        for(int index = 0; index < coords.length - 1; ++index) {
            coords[index] = orbitInfo.getDouble(placeholders[index]);
        }

        // Scales element 3 in place by 36525.
        coords[3] *= 36525.0D;
        coords[7] = TimeUtil.convert(orbitInfo.getDouble(placeholders[7]));

        Integer designation;
        try {
            // Drops the first character and parses the rest as an integer. A missing key, a
            // one-character string or non-digits leave designation null.
            designation = Integer.parseInt(orbitInfo.getString("").substring(1));
        } catch (Exception e) {
            designation = null;
        }

        String name = orbitInfo.isNull("name") ? null : orbitInfo.getString("name");
        // Read even when a name exists, so a record lacking prov_des throws JSONException.
        String description = orbitInfo.getString("prov_des");
        if (name == null || name.isEmpty()) {
            name = description;
        }
        return new CelestialBody3(name, designation, coords, orbitInfo);
    }

    public static String buildQuery(String key, String... values) throws UnsupportedEncodingException {
        StringBuilder s = new StringBuilder();
        s.append("{\"").append(key).append("");
        boolean first = true;

        for (String value : values) {
            if (first) {
                first = false;
            } else {
                s.append(',');
            }

            // Each value is URL-encoded as UTF-8 and quoted, so b c becomes "b+c".
            s.append('\"').append(URLEncoder.encode(value, "utf8")).append('\"');
        }

        s.append("]}}");
        return s.toString();
    }
}
