package app.core;

import androidx.core.util.Pools;

/**
 * What the item animations know of one list row: flags (4 PRE, 8 POST) and the row's place before
 * and after the layout. Records are pooled.
 */
public final class ItemRecord {
    public static final Pools.SimplePool POOL = new Pools.SimplePool(20);

    public int flags;
    public HolderInfo preInfo;
    public HolderInfo postInfo;

    public static ItemRecord obtain() {
        ItemRecord record = (ItemRecord) POOL.acquire();
        return record == null ? new ItemRecord() : record;
    }
}
