/*
 * One class with three roles picked by the constructor and stored in kind. Kind 1 wraps a
 * ConnectivityManager for isNetworkAvailable; kind 0 gathers formatted timed events in a list that
 * toString joins; kind 2 holds a string. Each method casts target to the type one kind stores, so
 * it works only on that kind. The utc and networkCheck flags mean different things per role.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.TimeZone;

public final class DiagnosticsInfo {
  public final Object target;
  public final boolean networkCheck;
  public final boolean utc;
  public final int kind;
  public DiagnosticsInfo(Context context)
  {
    kind = 1;
    target = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // utc is true only for the Android-x86 brand, compared case-insensitively.
    utc =  "Android-x86".equalsIgnoreCase(Build.BRAND);
    networkCheck = context.getPackageManager()
            .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
  }
  public DiagnosticsInfo(boolean utc, boolean networkCheck) {
    kind = 0;
    target = new ArrayList();
    this.utc = utc;
    this.networkCheck = networkCheck;
  }
  public DiagnosticsInfo(String  target, boolean  utc, boolean networkCheck){
    kind = 2;
    this.utc = utc;
    this.target = target;
    this.networkCheck = networkCheck;
  }
  public final void formatEntries(Collection  entries) {
    for (Object item : entries) {
        DiagnosticEntry entry = (DiagnosticEntry) item;
        BodyContext time=entry .getTime();
        // When networkCheck is true, the time is used unchanged with date style 2. When it is
        // false, the time goes through BodyNames.toLocal and style 3 is used.
        boolean local = networkCheck;
        BodyContext shown = entry.getTime();
        if (!local) shown = BodyNames.toLocal(shown);
        DateFormat format= DateFormats.forPattern(3, local?2:3);
        boolean inUtc = utc;
        // In UTC mode the formatter's zone is set to UTC and " UTC" is appended to the text.
        if (inUtc) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String text = DefaultValues.joinParts(entry.getType().toString(),
                     ": ", format.format(Long.valueOf(shown.getInstant().toEpochMillis())));
        // The unconverted time is stored with the text, not the possibly converted one.
        addEntry(time, inUtc?text.concat(" UTC"):text);
    }
  }
  public void addEntry(BodyContext time, String  text) {
    ((ArrayList)target).add(new TimedEvent( text, time));
  }
   public final boolean isNetworkAvailable() {
    // Without the network-state permission, the network is assumed to be available.
    if (!networkCheck) return true;
    NetworkInfo info = ((ConnectivityManager) target).getActiveNetworkInfo();
    if (info == null) return false;
    if (info.isConnected()) return true;
    // A disconnected network still counts as available only when utc is set and the network type
    // is ethernet.
    return utc && info.getType() == ConnectivityManager.TYPE_ETHERNET;
  }
  @Override
  public final String toString() {
    switch(kind) {
    case 0: {StringBuilder builder = new StringBuilder();
    ArrayList events = (ArrayList) target;
    // The list is sorted in place by TimedEvent's natural ordering before joining.
    Collections.sort(events);
    Iterator iterator=events.iterator();
    boolean first = true;
    while(iterator.hasNext()) {
      TimedEvent event=(TimedEvent)iterator.next();
      // Newlines go only between events; an empty list gives an empty string.
      if (first) first = false;
      else builder.append('\n');
          builder.append(event.text);
    }
    return builder.toString();}
    default:return super.toString();
    }
  }
}
