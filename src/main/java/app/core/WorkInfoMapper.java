/*
 * One class serves three callback interfaces, with behaviour chosen by kind. valueAt returns the
 * negated Venus brightness at a time, so the time of least value is the time of greatest
 * brightness. onFailure prints the failure code and message to standard output. apply returns a
 * name for kind 1 and a holder's value for kind 2. Any other kind converts a list of WorkRecord
 * rows into WorkStatus objects and computes the next run time for enqueued work. The static
 * instances use kinds 4 to 8, so all of them take the list conversion path.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

public final class WorkInfoMapper implements Transform, Converter, Function2 {

    public static final WorkInfoMapper KIND_4 = new WorkInfoMapper(4);
    public static final WorkInfoMapper KIND_5 = new WorkInfoMapper(5);
    public static final WorkInfoMapper KIND_6 = new WorkInfoMapper(6);
    public static final WorkInfoMapper KIND_7 = new WorkInfoMapper(7);
    public static final WorkInfoMapper KIND_8 = new WorkInfoMapper(8);
    public final int kind;

    public WorkInfoMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final double valueAt(final double t) {
        // negated brightness for the ephemeris at the given time
        return -Utils.getVenusBrightness(EphemerisProvider.getInstance().getEphemeris(t, true));
    }

    @Override
    public final void onFailure(final FailureInfo event) {
        System.out.format("***** failure (code=%d message=%s)%n", event.code, event.message);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final Object apply(final Object obj) {
        switch (this.kind) {
            case 1:
                return ((CelestialBody5) obj).getName();
            case 2:
                return ((ValueHolder) obj).getValue();
            default:
                final List list = (List) obj;
                ArrayList arraylist = null;
                // A null input list yields null, not an empty list.
                if (list != null) {
                    final int i = CollectionUtils.sizeOrDefault(list);
                    arraylist = new ArrayList(i);
                    for (final WorkRecord item : (List<WorkRecord>) list) {
                        final List<Progress> list1 = item.progress;
                        final WorkState state = item.state;
                        final Progress data;
                        // Only the first progress entry is kept; with none, Progress.EMPTY is
                        // used.
                        if (!list1.isEmpty()) {
                            data = list1.get(0);
                        } else {
                            data = Progress.EMPTY;
                        }
                        // The id must be a valid UUID string, or UUID.fromString throws
                        // IllegalArgumentException.
                        final UUID uuid = UUID.fromString(item.id);
                        // Tags go into a new HashSet, so duplicate tags collapse to one.
                        final HashSet set = new HashSet(item.tags);
                        final Progress progress1 = item.output;
                        final int i2 = item.runAttemptCount;
                        final int i3 = item.generation;
                        final WorkConstraints constraint = item.constraints;
                        final long l2 = item.initialDelay;
                        final long l3 = item.intervalDuration;
                        final PeriodicityInfo r;
                        // A zero interval marks one-time work with no periodicity; otherwise the
                        // interval is paired with the flex duration.
                        if (l3 != 0L) {
                            final long l4 = item.flexDuration;
                            r = new PeriodicityInfo(l3, l4);
                        } else {
                            r = null;
                        }
                        // Long.MAX_VALUE stands for no next run for every state except ENQUEUED.
                        long l5 = Long.MAX_VALUE;
                        if (state == WorkState.ENQUEUED) {
                            final boolean flag;
                            // The state is already ENQUEUED here, so the flag depends only on an
                            // earlier attempt; runAttemptCount 2 gives true and 0 gives false.
                            if (item.state == WorkState.ENQUEUED && item.runAttemptCount > 0) {
                                flag = true;
                            } else {
                                flag = false;
                            }
                            // The work counts as periodic exactly when intervalDuration is
                            // non-zero, matching the periodicity check above.
                            l5 = MapEvent.calculateNextRunTime(flag, item.runAttemptCount, item.backoffPolicy, item.backoffDelay, item.lastEnqueueTime, item.periodCount, item.intervalDuration != 0L, item.initialDelay, item.flexDuration, item.intervalDuration, item.nextScheduleTimeOverride);
                        }
                        arraylist.add(new WorkStatus(uuid, state, set, progress1, data, i2, i3, constraint, l2, r, l5, item.stopReason));
                    }
                }
                return arraylist;
        }
    }
}
