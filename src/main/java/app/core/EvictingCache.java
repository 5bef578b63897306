/*
 * Insertion-ordered map that, after each put, checks shared limits to decide whether to drop its
 * eldest entry, appending each evicted key with part of its value to limits.f.
 */
package app.core;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EvictingCache extends LinkedHashMap
{
    public final zzv limits;
    public EvictingCache(zzv limits)
    {
        super();
        this.limits = limits;
    }
    
    @Override
    public final boolean removeEldestEntry(Map.Entry entry)
    {
        var w = limits;
        
        // Size is compared with limits.a under the lock on limits; when it is larger, the eldest
        // key and its value's zzb go into limits.f as a Pair and true is returned, which makes
        // LinkedHashMap remove that entry.
        synchronized (w)
        {
            if (size() > limits.a)
            {
                var q = limits.f;
                var nt = (String)entry.getKey();
                zzt b = (zzt)entry.getValue();
                
                q.add(new Pair(nt, b.zzb));
                return size() > limits.a;
            }
            else return false;
        }
    }
}
