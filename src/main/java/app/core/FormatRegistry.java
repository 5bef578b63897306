package app.core;

import java.util.HashMap;

public abstract class FormatRegistry {
    public static final HashMap EXTENSION_TO_CLASS;

    static {
        HashMap hashMap = new HashMap();
        EXTENSION_TO_CLASS = hashMap;
        hashMap.put("zip", AttributeArrayLoader.class);
        hashMap.put("sqlite", DialogFactory.class);
        hashMap.put("mbtiles", Result.class);
        hashMap.put("gemf", DialogUtils.class);
    }
}
