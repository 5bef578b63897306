/*
 * Computes sky-event data in one of three ways, chosen by constructor: coordinate pairs swept
 * along an EclipseCalculator's central path, one extreme-value time within a day for an
 * AltitudeFunction, or an Ephemeris-backed object that finds rise and set crossings by hourly
 * sampling and bisection. The third kind then adds a culmination and a meridian passage between
 * each rise and the next set. The source field holds the result or the input, and tolerance sets
 * where each search stops. Only the Ephemeris-built object can run collectEvents,
 * findRiseSetEvents or scanCrossings.
 */
package app.core;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NavigableSet;
import java.util.TreeSet;

public final class SolarEvents {
    /**
     * Holds an ArrayList of {latitude, longitude} arrays, the Ephemeris, or the found BodyContext,
     * depending on which constructor ran; readers must cast it to match.
     */
    public final Object source;
    public double tolerance;

    /**
     * Sweeps whole-degree offsets from the path angle, first 0, 1, 2 and on, then -1, -2 and on,
     * solving a position at each and passing 2 to solve when coarse, else 3. If cancel is set at
     * any step, the list is emptied and the constructor returns early.
     */
    public SolarEvents(EclipseCalculator calc, boolean coarse, double tol, CancelToken cancel) {
        this.source = new ArrayList();
        this.tolerance = tol;
        LinkedList northernPath = new LinkedList();
        LinkedList southernPathList = new LinkedList();
        double pathTiltDegrees = Math.toDegrees(calc.centralPath.x);
        BodyContext pathTime = calc.centralPath.body;
        double latOffset = 0.0;
        double magnitude = 1.0;
        // sweep upwards until no point is found (searching at least 90 degrees while nothing was found yet)
        while (latOffset < 180.0 && (magnitude >= 0.0 || (northernPath.isEmpty() && latOffset < 90.0))) {
            if (cancel.cancelled) {
                ((ArrayList) this.source).clear();
                return;
            }
            double currentPathLongitude = pathTiltDegrees + latOffset;
            // Reset before solving so that a thrown exception counts as a negative magnitude,
            // which ends the sweep once a point exists. While the list is still empty, misses keep
            // the sweep going: misses at 0 through 89 stop it at 90.
            magnitude = -1.0;
            try {
                Sample position = BodyPosition.solve(currentPathLongitude, this.tolerance, coarse ? 2 : 3, pathTime);
                magnitude = position.magnitude;
                if (magnitude >= 0.0) {
                    double[] coordinate = {position.latitude, position.longitude};
                    normalizeCoordinate(coordinate);
                    // Points still out of range after wrapping, or with a NaN part, are dropped,
                    // but the sweep goes on because the magnitude was non-negative.
                    if (isValidCoordinate(coordinate)) {
                        northernPath.add(coordinate);
                    }
                }
            } catch (Exception ignored) {
            }
            latOffset += 1.0;
        }
        double southMagnitude = 1.0;
        // Starts at -1 because offset 0 was already solved by the upward sweep.
        double southOffset = -1.0;
        // same sweep downwards
        while (southOffset > -180.0 && (southMagnitude >= 0.0 || (southernPathList.isEmpty() && southOffset > -90.0))) {
            if (cancel.cancelled) {
                ((ArrayList) this.source).clear();
                return;
            }
            double currentPathLongitude2 = pathTiltDegrees + southOffset;
            southMagnitude = -1.0;
            try {
                Sample position2 = BodyPosition.solve(currentPathLongitude2, this.tolerance, coarse ? 2 : 3, pathTime);
                southMagnitude = position2.magnitude;
                if (southMagnitude >= 0.0) {
                    double[] coordinate2 = {position2.latitude, position2.longitude};
                    normalizeCoordinate(coordinate2);
                    if (isValidCoordinate(coordinate2)) {
                        southernPathList.add(coordinate2);
                    }
                }
            } catch (Exception ignored2) {
            }
            southOffset -= 1.0;
        }
        // Southern points were gathered moving away from the start, so reversing them and then
        // appending the northern ones orders the whole list by increasing offset.
        Iterator iterator = southernPathList.descendingIterator();
        while (iterator.hasNext()) {
            double[] southernPathPoint = (double[]) iterator.next();
            ((ArrayList) this.source).add(southernPathPoint);
        }
        ((ArrayList) this.source).addAll(northernPath);
        northernPath.clear();
        southernPathList.clear();
    }

    public SolarEvents(Ephemeris source) {
        // Equals 1 / 3.15576E09, one second expressed in Julian centuries, the unit scanCrossings
        // bisects in; an hour shrinks below it after 12 halvings, since 2^12 = 4096 > 3600.
        this.tolerance = 3.168808781402895E-10d;
        this.source = source;
    }

    /**
     * Finds the time within date's calendar day where body.valueAt is lowest when direction is 1
     * and highest when it is 2, storing that BodyContext in source; the search stops below 3
     * seconds.
     */
    public SolarEvents(BodyContext date, AltitudeFunction body, int direction) {
        BodyContext dayContext = AbstractObserver.offsetDate(date, 0.0d);
        boolean unifiedClock = dayContext.unifiedClock;
        this.tolerance = 3.0d;
        // sample the middle of each three hour slot of the day
        double[] samples = new double[8];
        int bestIndex = 0;
        // Samples at 5400, 16200, and so on up to 81000 seconds fill exactly eight slots, so the
        // loop stays inside the array.
        double sampleSeconds = 5400.0d;
        int slot = 0;
        while (sampleSeconds < 86400.0d) {
            samples[slot] = body.valueAt(dayContext.plusSeconds(sampleSeconds, unifiedClock));
            sampleSeconds += 10800.0d;
            slot++;
        }
        double bestValue = samples[0];
        for (int step1 = 1; step1 < 8; ++step1) {
            double currentValue = samples[step1];
            if (direction == 1 ? currentValue < bestValue : currentValue > bestValue) {
                bestIndex = step1;
                bestValue = currentValue;
            }
        }

        // The window runs from one slot-width before the best sample to one slot-width after it,
        // clamped to the day. For example, bestIndex 3 gives 27000 to 48600 seconds, and bestIndex
        // 0 gives 0 to 16200.
        double minimumSeconds = Math.max(0.0d, (bestIndex - 0.5d) * 10800.0d);
        double maximumSeconds = Math.min(86400.0d, (bestIndex + 1.5d) * 10800.0d);
        double currentTolerance = this.tolerance;
        boolean useMaxima = direction == 2;
        int searchFlags = Constants.flags;
        // golden section search inside the chosen window
        double goldenRatio = (Math.sqrt(5.0d) + 1.0d) / 2.0d;
        // The interior points sit at 0.382 and 0.618 of the window, with secondPoint the lower
        // one. A window of 0 to 16200 puts secondPoint near 6188 and firstPoint near 10012.
        double interval = (maximumSeconds - minimumSeconds) / goldenRatio;
        double secondPoint = maximumSeconds - interval;
        double firstPoint = minimumSeconds + interval;
        double valueAtSecondPoint = body.valueAt(dayContext.plusSeconds(secondPoint, unifiedClock));
        double valueAtFirstPoint = body.valueAt(dayContext.plusSeconds(firstPoint, unifiedClock));
        while (Math.abs(maximumSeconds - minimumSeconds) > currentTolerance) {
            // When the lower point is better, the extreme lies in [minimum, firstPoint]. The old
            // lower point becomes the new upper one with its value reused, so each pass costs one
            // evaluation.
            if (useMaxima ? valueAtSecondPoint > valueAtFirstPoint : valueAtSecondPoint < valueAtFirstPoint) {
                double nextPoint = firstPoint - (firstPoint - minimumSeconds) / goldenRatio;
                double nextValue = body.valueAt(dayContext.plusSeconds(nextPoint, unifiedClock));
                valueAtFirstPoint = valueAtSecondPoint;
                valueAtSecondPoint = nextValue;
                maximumSeconds = firstPoint;
                firstPoint = secondPoint;
                secondPoint = nextPoint;
                continue;
            }
            // Otherwise the window keeps [secondPoint, maximum], and the old upper value is reused
            // as the new lower one.
            double nextPoint = (maximumSeconds - secondPoint) / goldenRatio + secondPoint;
            double nextValue = body.valueAt(dayContext.plusSeconds(nextPoint, unifiedClock));
            double previousFirstPoint = firstPoint;
            firstPoint = nextPoint;
            minimumSeconds = secondPoint;
            secondPoint = previousFirstPoint;
            valueAtSecondPoint = valueAtFirstPoint;
            valueAtFirstPoint = nextValue;
        }
        this.source = dayContext.plusSeconds((minimumSeconds + maximumSeconds) / 2.0d, unifiedClock);
    }

    /**
     * The offset goes to plusSeconds, so it is in seconds from the start of date's calendar day:
     * -60 lands a minute before that day, and 86460 a minute into the next.
     */
    public static BodyContext offsetDay(BodyContext date, double offsetDays) {
        int[] calendar = date.toCalendarTime().dateFields();
        BodyContext start = EphemerisProvider.getInstance().dateOf(calendar[0], calendar[1], calendar[2]);
        return start.plusSeconds(offsetDays, start.unifiedClock);
    }

    /**
     * Accepts only non-NaN pairs with latitude in [-90, 90] and longitude in [-180, 180], ends
     * included.
     */
    public static boolean isValidCoordinate(double[] value) {
        if (Double.isNaN(value[0]) || Double.isNaN(value[1])) {
            return false;
        }
        if (value[0] < -90.0 || value[0] > 90.0) {
            return false;
        }
        if (value[1] < -180.0 || value[1] > 180.0) {
            return false;
        }
        return true;
    }

    /**
     * Wraps each part in place and leaves NaN alone. Java's % keeps the dividend's sign, so
     * latitude 100 becomes -80, -100 becomes 80, and longitude 190 becomes -170.
     */
    public static void normalizeCoordinate(double[] value) {
        if (!Double.isNaN(value[0])) {
            if (value[0] > 90.0) {
                value[0] = (value[0] + 90.0) % 180.0 - 90.0;
            } else if (value[0] < -90.0) {
                value[0] = (value[0] - 90.0) % 180.0 + 90.0;
            }
        }
        if (!Double.isNaN(value[1])) {
            if (value[1] > 180.0) {
                value[1] = (value[1] + 180.0) % 360.0 - 180.0;
            } else if (value[1] < -180.0) {
                value[1] = (value[1] - 180.0) % 360.0 + 180.0;
            }
        }
    }

    /**
     * When the day opens with a set, the latest rise of the previous day is added; when it ends
     * with a rise, the first set of the next day is added. Each rise-set pair then gets a
     * culmination from findExtremum over TimeFunction mode 1, and a meridian passage from mode 0
     * within an hour of it.
     */
    public GenericWrapper collectEvents(BodyContext date) {
        GenericWrapper events = findRiseSetEvents(date, true, true);
        EnumMap byKind = (EnumMap)events.first;
        TreeSet allEvents = (TreeSet)events.second;

        if (!allEvents.isEmpty()) {
            // mode 1: searched between a rise and a set to locate the culmination
            TimeFunction heightAtTime = new TimeFunction(this, 1);

            EventEntry firstEvent = events.firstEvent();
            EventEntry lastEvent = null;
            if (!allEvents.isEmpty()) {
                lastEvent = (EventEntry)allEvents.descendingIterator().next();
            }

            // might we have been interrupted by the start of day?
            // (the first event is a set)
            if (firstEvent.kind == EventKind.SET) {

                // maybe we rose before this start of day
                EnumMap earlierEvents = (EnumMap)findRiseSetEvents(offsetDay(date, -60.0d), true, false).first;
                // Only rises are scanned on the previous day, and the latest one is kept as the
                // rise closest to the leading set.
                BodyContext riseTime = null;
                if (!((NavigableSet)earlierEvents.get(EventKind.RISE)).isEmpty()) {
                    riseTime = (BodyContext)((NavigableSet)earlierEvents.get(EventKind.RISE)).descendingIterator().next();
                }

                if (riseTime != null) {
                    events.addEvent(EventKind.RISE, riseTime);
                }
            }

            // lastEvent was read before any addition, and only sets are scanned on the next day,
            // keeping the earliest.
            if (lastEvent.kind == EventKind.RISE) {
                EnumMap laterEvents = (EnumMap)findRiseSetEvents(offsetDay(date, 86460.0d), false, true).first;
                // (the set times)
                NavigableSet setEvents = (NavigableSet)laterEvents.get(EventKind.SET);
                BodyContext setTime = null;
                if (!setEvents.isEmpty()) {
                    setTime = (BodyContext)setEvents.iterator().next();
                }

                if (setTime != null) {
                    events.addEvent(EventKind.SET, setTime);
                }
            }

            // track the first rise while we scan; combine it with each set to find the culmination in between
            BodyContext monitoredRise = null;
            // Iterates a copy because culmination and meridian entries are added to allEvents
            // inside the loop.
            Iterator iterator = new ArrayList(allEvents).iterator();
            while (iterator.hasNext()) {
                EventEntry currentEvent = (EventEntry)iterator.next();
                // Sets before the first rise are skipped, and later rises are ignored until a set
                // closes the pair, so each pair uses the earliest unpaired rise.
                if (monitoredRise == null) {
                    if (currentEvent.kind == EventKind.RISE) {
                        monitoredRise = currentEvent.time;
                    }
                } else if (currentEvent.kind == EventKind.SET) {

                    // we have a matching rise and set. Refine between them to get the culmination/transit time.

                    double riseJulianDate = monitoredRise.julianCenturies();
                    double setJulianDate = currentEvent.time.julianCenturies();
                    double refinedJulianDate = Constants.findExtremum(heightAtTime, riseJulianDate, setJulianDate, this.tolerance);
                    BodyContext culminationTime = EphemerisProvider.getInstance().fromJulianCenturies(refinedJulianDate, true).toCalendarTime();

                    EventEntry culminationEvent = new EventEntry(EventKind.CULMINATION, culminationTime);
                    ((NavigableSet)byKind.get(EventKind.CULMINATION)).add(culminationTime);
                    allEvents.add(culminationEvent);

                    // +- 1 hour
                    BodyContext betweenStart = culminationTime.plusSeconds(-3600.0d, culminationTime.unifiedClock);
                    double beforeJulianDate = betweenStart.julianCenturies();
                    double afterJulianDate = culminationTime.plusSeconds(3600.0d, culminationTime.unifiedClock).julianCenturies();
                    TimeFunction azimuthFunction = new TimeFunction(this, 0);

                    // The search window is the culmination minus and plus 3600 seconds, converted
                    // to Julian centuries.
                    double azimuthBoundedTime = Constants.findExtremum(azimuthFunction, beforeJulianDate, afterJulianDate, this.tolerance);
                    NavigableSet azimuthEvents = (NavigableSet)byKind.get(EventKind.MERIDIAN_PASSAGE);
                    BodyContext azimuthEvent = EphemerisProvider.getInstance().fromJulianCenturies(azimuthBoundedTime, true).toCalendarTime();
                    EventEntry azimuthEntry = new EventEntry(EventKind.MERIDIAN_PASSAGE, azimuthEvent);
                    azimuthEvents.add(azimuthEvent);
                    allEvents.add(azimuthEntry);

                    // we've added a culmination for this rise; next look for a rise.
                    monitoredRise = null;
                }
            }
        }
        return events;
    }
    public GenericWrapper findRiseSetEvents(BodyContext date, boolean findRise, boolean findMeridians) {
        // Needs source to be an AbstractObserver, so instances holding a list or a BodyContext
        // throw ClassCastException. The third argument is passed on as the set flag.
        double horizonAltitudeDegrees = ((AbstractObserver)(Ephemeris)this.source).getHorizonDegrees();
        return scanCrossings(date, findRise, findMeridians, horizonAltitudeDegrees);
    }

    public GenericWrapper scanCrossings(BodyContext date, boolean findRise, boolean findSet, double horizonAltitudeDegrees) {
        GenericWrapper events = new GenericWrapper(3);

        // horizon altitude in radians
        double horizonRadians = Math.toRadians(horizonAltitudeDegrees);

        // day start
        BodyContext startTime = SolarEvents.offsetDay(date, 0.0d);
        startTime = startTime.normalized();
        boolean usingUnifiedClock = startTime.unifiedClock;
        // day end
        BodyContext endTime = SolarEvents.offsetDay(startTime.plusSeconds(129600.0d, usingUnifiedClock), 0.0d);
        double totalDurationHours = endTime.secondsSince(startTime) / 3600.0;
        int totalScanSteps = (int) Math.round(totalDurationHours);

        double startJulianDate = startTime.julianCenturies();
        // one hour in Julian centuries
        double step = 1.1407711613050422e-06;
        // The altitude at the day start is the first comparison point. The loop then samples at 1
        // through totalScanSteps hours, comparing each sample with the one before it.
        double lastAltitude = ((AbstractObserver)(Ephemeris)this.source).getPositionAtJd(startJulianDate).altitude;
        double currentJulianDate = startJulianDate + step;

        // start at start of day every hour up to end of day; get altitude
        for (int i = 0; i < totalScanSteps; ++i) {
            double currentAltitude = ((AbstractObserver)(Ephemeris)this.source).getPositionAtJd(currentJulianDate).altitude;
            // Because the comparisons are inclusive, a sample exactly on the horizon counts as a
            // crossing. Rise is tested first, and each kind is tested only when its flag is set.
            EventKind potentialEventKind = null;
            // have we crossed our horizon?  is it a rise or a set? (or neither)
            if (findRise && lastAltitude <= horizonRadians && currentAltitude >= horizonRadians) {
                // crossed our horizon going up, this one is a rise
                potentialEventKind = EventKind.RISE;
            } else if (findSet && lastAltitude >= horizonRadians && currentAltitude <= horizonRadians) {
                // crossed our horizon going down, this one is a set
                potentialEventKind = EventKind.SET;
            }

            if (potentialEventKind != null) {
                // we crossed a horizon!

                // refine the crossing by bisecting from one step back to where we are now,
                // until the range is within the precision we need.

                double rangeStartJulianDate = currentJulianDate - step;
                double rangeEndJulianDate = currentJulianDate;

                // The bisection ends when the range is within tolerance, which must be positive;
                // with the one-second default, an hour shrinks to 3600/4096 seconds.
                double timeDifferenceNeeded = tolerance;

                while (rangeEndJulianDate - rangeStartJulianDate > timeDifferenceNeeded) {

                    // compute the middle
                    double midPointJulianDate = (rangeStartJulianDate + rangeEndJulianDate) / 2.0;
                    double midPointAltitude = ((AbstractObserver)(Ephemeris)this.source).getPositionAtJd(midPointJulianDate).altitude;

                    if (potentialEventKind == EventKind.RISE) {
                        if (midPointAltitude > horizonRadians) {
                            // our rise occurred sooner than we thought; change the end to be now
                            rangeEndJulianDate = midPointJulianDate;
                        } else {
                            // our rise occurred later than we thought; change the start to be now
                            rangeStartJulianDate = midPointJulianDate;
                        }
                    } else if (midPointAltitude < horizonRadians) {
                        // our set occurred sooner than we thought; change the end to be now
                        rangeEndJulianDate = midPointJulianDate;
                    } else {
                        // our set occurred later than we thought; change the start to be now
                        rangeStartJulianDate = midPointJulianDate;
                    }
                }

                // we've narrowed it down as far as is acceptable. the mid point of our final range is our answer.
                double eventJulianDate = (rangeStartJulianDate + rangeEndJulianDate) / 2;

                // create an object with the event time for this event (seconds per Julian century)
                events.addEvent(potentialEventKind, startTime.plusSeconds(3.15576E09 * (eventJulianDate - startJulianDate), usingUnifiedClock).toCalendarTime());
            }

            // The current sample becomes the previous one whether or not a crossing was found.
            lastAltitude = currentAltitude;
            // advance one hour and keep going
            currentJulianDate += step;
        }

        return events;
    }

}
