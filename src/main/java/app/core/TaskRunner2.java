/*
 * Runnable that does one of two jobs, chosen by kind, with its inputs held in untyped slots and
 * cast in run. Kind 0 computes the catalog entry for the first body in a list, stores it in the
 * catalog's concurrent map and publishes the whole map. Any other kind runs a value holder inside
 * an optional trace section. It then reports the outcome to both a state holder and a callback.
 */
package app.core;

import android.location.Location;
import android.os.Trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskRunner2 implements Runnable {
   public final int kind;
   public final Object first;
   public final Serializable second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public TaskRunner2(Object first, Serializable second, Object third, Object fourth, Object fifth, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   @Override
   public final void run(){

      switch (kind) {
          case 0:
            {
               Catalog catalog = (Catalog) first;
               ArrayList bodies = (ArrayList) second;
               ConcurrentHashMap entries = catalog.entries;
               // Only index 0 of the list is used, so the list must not be empty.
               entries.put((CelestialBody) bodies.get(0), Catalog.computeEntry((HostActivity) third, (BodyContext) fourth, (Location) fifth, true, (CelestialBody) bodies.get(0)));
               catalog.getPublisher().publish(entries);
            }
            return;
          default:
             String label = (String)second;
             ValueHolder valueHolder = (ValueHolder)third;
             StateHolder2 state = (StateHolder2)fourth;
             ResultCallback callback = (ResultCallback)fifth;
             boolean tracing = ByteUtils.isTracing();

            try {
                  if (tracing) {
                     ArgChecks.checkLabel("label", label);
                     Trace.beginSection(ByteUtils.toTraceName(label));
                  }

                  // The result of getValue is discarded; only whether it throws matters. A
                  // throwable from state.set or onSuccess is caught here too, which leads to a
                  // Failure and onFailure.
                  try {
                     valueHolder.getValue();
                     Success success = Results.success;
                     state.set(success);
                     callback.onSuccess(success);
                  } catch (Throwable e) {
                     state.set(new Failure(e));
                     callback.onFailure(e);
                  }
            } finally {
               if (tracing) {
                  Trace.endSection();
               }

            }
      }

   }
}
