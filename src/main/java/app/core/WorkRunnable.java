/*
 * Carries three untyped references and a branch number, so that getValue runs one of three
 * work-management jobs. Branch 0 unregisters a network callback. Branch 1 stores progress for a
 * running work item. Any other branch updates or enqueues uniquely named work. Each branch casts
 * first, second and third to its own types, so the caller must match them to the branch or a
 * ClassCastException follows. Branches 0 and the default return UnitValue.INSTANCE (or throw),
 * while branch 1 returns null.
 */
package app.core;

import android.net.ConnectivityManager;

import androidx.work.impl.WorkDatabase;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class WorkRunnable implements ValueHolder {
   public final int branch;
   public final Object first;
   public final Object second;
   public final Object third;

   /**
    * The branch is the last constructor argument, although it is the first field declared.
    */
   public WorkRunnable(Object first, Object second, Object third, int branch) {
      this.branch = branch;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final Object getValue() {
      switch(this.branch) {
         case 0:
            BooleanFlag registered = (BooleanFlag)this.first;
            ConnectivityManager connectivityManager = (ConnectivityManager)this.second;
            ConstraintNetworkCallback callback = (ConstraintNetworkCallback)this.third;
            // Unregisters only when the flag says the callback was registered. ConnectivityManager
            // throws IllegalArgumentException for a callback it does not know.
            if (registered.value) {
               Logger3.get().debug(NetworkRequestConstraints.TAG, "NetworkRequestConstraintController unregister callback");
               connectivityManager.unregisterNetworkCallback(callback);
            }

            return UnitValue.INSTANCE;
         case 1:
            WorkProgressUpdater updater = (WorkProgressUpdater)this.first;
            UUID workId = (UUID)this.second;
            Progress progress = (Progress)this.third;
            // Throws NullPointerException right away when updater is null.
            updater.getClass();
            String workIdString = workId.toString();
            Logger3 logger = Logger3.get();
            String tag = WorkProgressUpdater.TAG;
            logger.debug(tag, "Updating progress for " + workId + " (" + progress + ")");
            WorkDatabase database = updater.workDatabase;
            // database.b() is called before the try. database.p() runs only after the body
            // completes, and database.l() runs on both the success and failure paths.
            database.b();

            try {
               WorkSpec workSpec = database.w().getWorkSpec(workIdString);
               // A missing WorkSpec means the work row no longer exists, and this is reported as
               // IllegalStateException. It is thrown inside the try, so it is also logged before
               // being rethrown.
               if (workSpec == null) {
                  throw new IllegalStateException(
                     "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                  );
               }

               // Only RUNNING work stores progress, as a ProgressRecord written by DaoTask 6
               // through Coordinates.perform. Any other state logs a warning and stores nothing.
               if (workSpec.state == WorkState.RUNNING) {
                  ProgressRecord record = new ProgressRecord(workIdString, progress);
                  ConfigHolder2 progressDao = database.v();
                  progressDao.getClass();
                  Coordinates.perform(
                     progressDao.source,
                     false,
                     true,
                     new DaoTask(6, progressDao, record)
                  );
               } else {
                  Logger3.get()
                     .warning(
                        tag,
                        "Ignoring setProgressAsync(...). WorkSpec ("
                           + workIdString
                           + ") is not in a RUNNING state."
                     );
               }

               database.p();
            } catch (Throwable error) {
               try {
                  Logger3.get().error(tag, "Error updating Worker progress", error);
                  throw error;
               } finally {
                  database.l();
               }
            }

            database.l();
            return null;
         default:
            // Updates uniquely named work. A name with no entry enqueues the request, a cancelled
            // entry is replaced, and a live periodic entry is rewritten in place.
            WorkManagerCore workManager = (WorkManagerCore)this.first;
            String name = (String)this.second;
            WorkRequest request = (WorkRequest)this.third;
            WorkDatabase workDatabase = workManager.workDatabase;
            WorkSpecDao workSpecDao = workDatabase.w();
            List idsAndStates = workSpecDao.getIdsAndStatesForName(name);
            // More than one id under the name means a chain of work, which this update cannot
            // handle.
            if (idsAndStates.size() > 1) {
               throw new UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.");
            } else {
               // For example, an empty list gives null here, so the request is enqueued as new
               // under the KEEP policy. The cancelled case uses the same path.
               IdAndState current = (IdAndState)(idsAndStates.isEmpty() ? null : idsAndStates.get(0));
               ExistingWorkPolicy policy = ExistingWorkPolicy.KEEP;
               if (current == null) {
                  List requests = EphemerisProvider.listOf(request);
                  EnqueueHelper.run(new EnqueueTask(workManager, name, policy, requests, 0));
                  return UnitValue.INSTANCE;
               } else {
                  String existingId = current.id;
                  WorkSpec existingSpec = workSpecDao.getWorkSpec(existingId);
                  if (existingSpec == null) {
                     throw new IllegalStateException("WorkSpec with " + existingId + ", that matches a name \"" + name + "\", wasn't found");
                  } else if (!existingSpec.isPeriodic()) {
                     throw new UnsupportedOperationException(
                        "Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type."
                     );
                  } else if (current.state == WorkState.CANCELLED) {
                     // The cancelled row is deleted first, so the fresh enqueue does not meet the
                     // old entry under the same name.
                     workSpecDao.delete(existingId);
                     List requests = EphemerisProvider.listOf(request);
                     EnqueueHelper.run(new EnqueueTask(workManager, name, policy, requests, 0));
                     return UnitValue.INSTANCE;
                  } else {
                     // Copies the request's spec with the existing work's id, so the update
                     // targets the stored row instead of creating a new one.
                     WorkSpec updatedSpec = WorkSpec.copyOf(request.workSpec, current.id, null, null, null, 0, 0L, 0, 0, 0L, 0, 33554430);
                     WorkRepository processor = workManager.processor;
                     // Each dependency is null-checked by ArgChecks before use, which fails with
                     // the quoted accessor name.
                     ArgChecks.checkNotNull("getProcessor(...)", processor);
                     ArgChecks.checkNotNull("getWorkDatabase(...)", workDatabase);
                     Configuration2 configuration = workManager.configuration;
                     ArgChecks.checkNotNull("<get-configuration>(...)", configuration);
                     List schedulers = workManager.schedulers;
                     ArgChecks.checkNotNull("getSchedulers(...)", schedulers);
                     Set tags = request.tags;
                     String updatedId = updatedSpec.id;
                     // Reloads the stored spec by the copied id. If it has disappeared since the
                     // name lookup, IllegalArgumentException is thrown.
                     WorkSpec storedSpec = workDatabase.w().getWorkSpec(updatedId);
                     if (storedSpec == null) {
                        throw new IllegalArgumentException(Geometry.concat("Worker with ", updatedId, " doesn't exist"));
                     } else if (storedSpec.state.isFinished()) {
                        return UnitValue.INSTANCE;
                     } else if (storedSpec.isPeriodic() ^ updatedSpec.isPeriodic()) {
                        throw new UnsupportedOperationException(
                           DefaultValues.appendAndBuild(
                              new StringBuilder("Can't update ").append(storedSpec.isPeriodic() ? "Periodic" : "OneTime").append(" Worker to "),
                              updatedSpec.isPeriodic() ? "Periodic" : "OneTime",
                              " Worker. Update operation must preserve worker's type."
                           )
                        );
                     } else {
                        // When the processor is not running this id, every scheduler cancels it
                        // before the rewrite, and scheduling runs again afterwards. When it is
                        // running, neither step happens, and the flag is passed on to
                        // UpdateWorkTask.
                        boolean enqueued = processor.isEnqueued(updatedId);
                        if (!enqueued) {
                           Iterator iterator = schedulers.iterator();

                           while(iterator.hasNext()) {
                              ((Scheduler)iterator.next()).cancel(updatedId);
                           }
                        }

                        // UpdateWorkTask receives the old and new specs, the schedulers, the id,
                        // the tags and the enqueued flag, and is handed to workDatabase.o.
                        workDatabase.o(new UpdateWorkTask(workDatabase, storedSpec, updatedSpec, schedulers, updatedId, tags, enqueued));
                        if (!enqueued) {
                           // Rescheduling happens only on the path where the schedulers were
                           // cancelled above.
                           WorkScheduler.schedule(configuration, workDatabase, schedulers);
                        }

                        return UnitValue.INSTANCE;
                     }
                  }
               }
            }
      }
   }
}
