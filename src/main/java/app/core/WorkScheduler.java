/*
 * Abstract API for finding, enqueueing and cancelling unique work. Static helpers select eligible
 * work specs inside one database transaction, stamp the selected batch as scheduled with one
 * timestamp, and then hand the specs to schedulers. Schedulers with limited slots receive the
 * stamped batch, and all others receive a separate unstamped query result.
 */
package app.core;

import android.os.Build;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

import java.util.Iterator;
import java.util.List;

public abstract class WorkScheduler {
    public static final String TAG = WorkLog.makeTag("Schedulers");

    /** The state of the work enqueued under a unique name, as a list of work infos. */
    public abstract Flow findWork(String uniqueName);

    public abstract void enqueueUniquePeriodic(String uniqueName, ReplacePolicy policy, PeriodicRequest request);

    public abstract void cancelWorkById(String id);

    /**
     * Every spec is marked with the same currentTimeMillis. An empty list returns before the clock
     * is read, and alarmManager is not used.
     */
    public static void scheduleAlarms(WorkDao workSpecDao, WorkSpecAlarm alarmManager, List workSpecs) {
        if (workSpecs.size() <= 0) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        for (WorkSpec workSpec : (List<WorkSpec>) workSpecs) {
            workSpecDao.markScheduled(workSpec.id, currentTimeMillis);
        }
    }

    public static void scheduleWork(Configuration2 configuration, WorkDatabase workDatabase, List list) {
        // With no schedulers, nothing is queried and no transaction is opened.
        if (list == null || list.size() == 0) {
            return;
        }
        WorkDao workSpecDao = new WorkDao(workDatabase);
        // All queries and markings share one transaction, which commits only if every step
        // finishes. endTransaction always runs.
        workDatabase.beginTransaction();
        List list2 = null;
        List list3;
        List otherSpecs;
        try {
            // Only on API level 24 and above does this extra query run and get marked.
            if (Build.VERSION.SDK_INT >= 24) {
                list2 = (List) RoomSupport.runQuery(workSpecDao.database, true, false, new WorkQueryFactory(11));
                scheduleAlarms(workSpecDao, (WorkSpecAlarm) configuration.alarm, list2);
            }
            // The main query is given configuration.schedulerLimit.
            list3 = (List) RoomSupport.runQuery(workSpecDao.database, true, false, new WorkQuery(configuration.schedulerLimit));
            scheduleAlarms(workSpecDao, (WorkSpecAlarm) configuration.alarm, list3);
            if (list2 != null) {
                // The API-24 specs are appended after the main batch; for example, 3 plus 2 gives
                // 5 specs for limited-slot schedulers.
                list3.addAll(list2);
            }
            // These specs are read but not marked as scheduled.
            otherSpecs = (List) RoomSupport.runQuery(workSpecDao.database, true, false, new WorkQueryFactory(14));
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Scheduling runs after the transaction has ended, so the marks are already committed.
        if (list3.size() > 0) {
            WorkSpec[] workSpecArr = (WorkSpec[]) list3.toArray(new WorkSpec[list3.size()]);
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Scheduler worker = (Scheduler) it.next();
                // Each scheduler receives exactly one of the two arrays, chosen by
                // hasLimitedSlots.
                if (worker.hasLimitedSlots()) {
                    worker.schedule(workSpecArr);
                }
            }
        }
        if (otherSpecs.size() > 0) {
            WorkSpec[] workSpecArr2 = (WorkSpec[]) otherSpecs.toArray(new WorkSpec[otherSpecs.size()]);
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Scheduler worker = (Scheduler) it2.next();
                if (!worker.hasLimitedSlots()) {
                    worker.schedule(workSpecArr2);
                }
            }
        }
    }
}
