/*
 * Presents a BaseMap as a set of its entries when kind is 0 and as a set of its keys for any other
 * kind, reading and removing through the map instead of holding elements itself. Lookups and
 * removals go straight to the map's key index and value array, bulk removals check the map's
 * mutability and then use the base set's implementation, and any add throws
 * UnsupportedOperationException. Size, emptiness and clear act the same for both kinds, and clear
 * empties the whole map.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class MapView2 extends SetBase
{
    public final BaseMap map;
    public final int kind;
    /**
     * Passes 0 to the base constructor and stores from without a null check.
     */
    public MapView2(BaseMap from, int k)
    {
        super(0);
        kind = k;
        map = from;
    }
    
    @Override
    public final void clear()
    {
        switch (kind)
        {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
        }
    }
    
    @Override
    public final Iterator iterator()
    {
        switch (kind)
        {
            case 0:
                // getClass() on scan throws NullPointerException for a null map before any
                // iterator exists; iterator mode 0 serves the entry view and 1 the key view.
                var scan = map;
                scan.getClass();
                return new MapIterator(scan, 0);
            default:
                scan = map;
                scan.getClass();
                return new MapIterator(scan, 1);
        }
    }
    
    @Override
    public final int getSize()
    {
        switch (kind)
        {
            case 0:
                return map.size;
            default:
                return map.size;
        }
    }
    
    @Override
    public final boolean isEmpty()
    {
        switch (kind)
        {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }
    
    @Override
    public final boolean contains(Object element)
    {
        boolean has;
        
        switch (kind)
        {
            case 0:
                // Non-entry objects are never in the entry view; entries are matched by the map's
                // containsEntry.
                if (!(element instanceof Map.Entry)) has = false;
                else
                {
                    var ket = (Map.Entry)element;
                    has = map.containsEntry(ket);
                }
                return has;
            default:
                // The key view asks only whether the key exists, whatever its value.
                has = map.containsKey(element);
                return has;
        }
    }
    
    @Override
    public boolean containsAll(Collection elements)
    {
        switch (kind)
        {
            case 0:
                // The entry view checks the whole collection in one call to the map after the
                // parameter check.
                ArgChecks.checkParameter("elements", elements);
                boolean all = map.containsAllEntries(elements);
                return all;
            default:
                return super.containsAll(elements);
        }
    }
    
    @Override
    public final boolean remove(Object element)
    {
        boolean rm;
        BaseMap scan;
        switch (kind)
        {
            case 0:
                // An entry is removed only when its key is present and the value stored at that
                // key's index equals the entry's value; for a map holding a->1, removing a->2
                // returns false and keeps a.
                if (!(element instanceof Map.Entry)) rm = false;
                else
                {
                    scan = map;
                    var ket = (Map.Entry)element;
                    scan.getClass();
                    // Mutability is checked before the lookup, so it runs whether or not the entry
                    // is present.
                    scan.checkIsMutable();
                    int keyId = scan.indexOfKey(ket.getKey());
                    if (keyId < 0) rm = false;
                    else
                    {
                        var findId = scan.values;
                        ArgChecks.checkNotNull(findId);
                        
                        if (ArgChecks
                            .areEqual(findId[keyId], ket.getValue()))
                        {
                            scan.removeAt(keyId);
                            rm = true;
		        }
                        else rm = false;
                    }
                }
                
                return rm;
            default:
                scan = map;
                scan.checkIsMutable();
                // The key view removes the key's slot by index, whatever value it holds; a missing
                // key returns false.
                int removeId = scan.indexOfKey(element);
                
                if (removeId < 0) rm = false;
                else
                {
                    scan.removeAt(removeId);
                    rm = true;
                }
                return rm;
        }
        
    }
    
    @Override
    public final boolean add(Object e)
    {
        switch (kind)
        {
            case 0:
                // A non-entry throws ClassCastException from this cast before the
                // UnsupportedOperationException is reached.
                var addie = (Map.Entry)e;
		ArgChecks.checkParameter("element", addie);
		throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }
    
    @Override
    public final boolean addAll(Collection elements)
    {
        switch (kind)
        {
            case 0:
                ArgChecks.checkParameter("elements", elements);
                throw new UnsupportedOperationException();
            default:
                ArgChecks.checkParameter("elements", elements);
                throw new UnsupportedOperationException();
        }
    }
    
    @Override
    public final boolean removeAll(Collection elements)
    {
        switch (kind)
        {
            case 0:
                ArgChecks.checkParameter("elements", elements);
                // Mutability is checked once up front, before the base implementation goes through
                // the elements.
                map.checkIsMutable();
                return super.removeAll(elements);
            default:
                ArgChecks.checkParameter("elements", elements);
                map.checkIsMutable();
                return super.removeAll(elements);
        }
        
    }
    @Override
    public final boolean retainAll(Collection elements)
    {
        switch (kind)
        {
            case 0:
                ArgChecks.checkParameter("elements", elements);
		map.checkIsMutable();
		return super.retainAll(elements);
            default:
                ArgChecks.checkParameter("elements", elements);
		map.checkIsMutable();
		return super.retainAll(elements);
        }
        
    }
}
