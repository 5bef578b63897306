/*
 * IndexedRecord holding two nullable Long times and exporting them as a map keyed by 0 and 1.
 */
package app.core;

import java.util.HashMap;

public final class LongPairRecord extends IndexedRecord {
    public Long startTime;
    public Long endTime;

    public LongPairRecord(int type) {
        super(type);
    }

    @Override
    public final HashMap toFieldMap() {
        HashMap map = new HashMap();
        // Unset times are stored as null values, which HashMap accepts.
        map.put(0, this.startTime);
        map.put(1, this.endTime);
        return map;
    }
}
