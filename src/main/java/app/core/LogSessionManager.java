/*
 * Lazily created singleton session with a compact footer, no items and a scale of 0.9.
 * resetSession either starts logging with one dated event or clears its cache and entries.
 */
package app.core;

import android.view.View;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;

public final class LogSessionManager extends SessionBase {
  public static volatile LogSessionManager instance;
  @Override
  public final FooterLayout createFooter(HostContext context,View anchor,String label, boolean  enabled, int style)  {
    return new CompactFooter(context, anchor,label,enabled);
  }
  @Override
  public final List getItems() {
    return Collections.EMPTY_LIST;
  }
  
  @Override
  public final float getScale() {
    return 0.9F;
  }
 
  
  public final void resetSession(int count) {
    ArrayList entryList = entries;
 // The date is formatted with the default locale's date format.
 String date= DateFormat.getDateInstance().format(new GregorianCalendar().getTime());
    
    // A positive count with no entries registers this session as a MultiStateHolder listener and
    // logs one event keyed by the next counter value. A positive count with entries does nothing.
    // Zero or less clears the cache and entries.
    if (count > 0){
      if (entryList.size() < 1){
        MultiStateHolder holder = MultiStateHolder.getInstance();
        synchronized (holder) {
          ((HashSet) holder.listeners).add(this);
        }
        logEvent(counter.getAndIncrement()+"",date);}
    }else {
      cache.clear();
      entries.clear();
    }
  }
   
  public static LogSessionManager getInstance() {
// Double-checked locking on the volatile field, so threads share one instance.
LogSessionManager current = instance;
    if (current == null)
        synchronized(LogSessionManager.class) {
            current = instance;
            if (current == null)
                instance = current = new LogSessionManager();
        }
    return current;
  }
}
