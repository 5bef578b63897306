/*
 * Computes an eclipse for one request on a worker thread and adds it to a shared sorted set. Sun
 * requests go straight to EclipseCalculator. Other requests scan a window in coarse steps, bisect
 * each change of shadow type into a contact event, and refine the best sample into a peak.
 * Contacts are then kept only where the Moon stands above the horizon at the given location, with
 * a rise or set added between them when visibility changes. Each published result triggers the
 * optional callback with the whole shared set and the job id.
 */
package app.core;

import java.util.Collection;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListSet;
import smp.CommonUtils;

public final class SolarEclipseTask implements Runnable {

    public final int jobId;
    /**
     * Shared output set: this task only adds PrioritizedEffect entries, but hands the callback the
     * whole set with whatever it holds at that moment.
     */
    public final ConcurrentSkipListSet results;

    public final EclipseRequest request;
    public final double latitude;
    public final double longitude;
    public final EclipseCallback callback;


    public SolarEclipseTask(
            int jobId,
            ConcurrentSkipListSet results,
            EclipseRequest request,
            double latitude,
            double longitude,
            EclipseCallback callback) {

        this.jobId     = jobId;
        this.results   = results;
        this.request   = request;
        this.latitude  = latitude;
        this.longitude = longitude;
        this.callback  = callback;
    }

    /**
     * Width at which the peak search stops; the bisection and horizon search below pass an equal
     * literal.
     */
    private static final double TIGHT_TOLERANCE    = 3.1688087814028953E-9;
    // ~300 s coarse step
    private static final double SCAN_STEP          = 9.506426344208685e-08;

    @Override public final void run() {

        if(request.c == BodyKind.SUN) {
            var eclipse = new EclipseCalculator(request.a);

            // When no eclipse is found nothing is added and the callback is not called.
            if(eclipse.eclipseType != EclipseType.NoEclipse) {
                var prioritized = new PrioritizedEffect(new LocalEclipse(eclipse, latitude, longitude));
                results.add(prioritized);
                if (callback != null) callback.onComplete(results, jobId);
            }

        } else {
            DateTime bc =request.a;

            double jdTdb = bc.getTdb().getJulianDay();
            double meanM = EclipseResult.meanAnomaly(jdTdb);
            double trueNode = EclipseResult.eclipticLongitude(jdTdb);
            var contacts = new TreeSet<ContactEvent>();
            double approxUTC = bc.getUtc().getJulianDay();
            // Fetched once, then divided by 3.15576E9 and added to every scan time, so all samples
            // share one correction.
            double dt = DeltaTModel.INSTANCE.getDeltaT(bc);
            // scan window of a quarter day on either side, in Julian centuries
            double t = approxUTC - 6.844626967830253e-06;
            double tEnd = approxUTC + 6.844626967830253e-06;
            // Starting at NoEclipse means a window that opens inside a shadow records a transition
            // at its first sample.
            ShadowType previous = ShadowType.NoEclipse;
            ShadowType worst = previous;
            // The lowest double as start value makes the first sample always set bestTime, which
            // then tracks the sample with the largest x.
            double bestGamma = -Double.MAX_VALUE, bestTime = 0;

            while (t <= tEnd) {
                double sampleTime = dt / 3.15576E9 + t;
                LunarPosition hit = SolarEclipseResult.shadowAt(sampleTime, meanM, trueNode);
                if (hit.x > bestGamma) {
                    bestGamma = hit.x;
                    bestTime = sampleTime;
                }
                ShadowType current = hit.frame;
                if (current!=previous) {
                    if (current.ordinal() > worst.ordinal())
                        worst = current;

                    TimeHelper h = TimeProvider.getHelper();

                    // bisect between the previous sample and this one to locate the transition
                    double hi = sampleTime;
                    double lo = sampleTime - SCAN_STEP;
                    ShadowType before = SolarEclipseResult.shadowAt(lo, meanM, trueNode).frame;
                    // lo keeps the frame seen before the change and hi the new one; each pass
                    // halves the gap, so a 9.51e-8 step needs five halvings to fall below 3.17e-9
                    // (divided by 16 it is still 5.9e-9, by 32 it is 3.0e-9).
                    while (hi - lo >= 3.168808781402895e-09) {
                        double mid = (lo + hi) / 2.0;
                        if (SolarEclipseResult.shadowAt(mid, meanM, trueNode).frame == before) {
                            lo = mid;
                        } else {
                            hi = mid;
                        }
                    }

                    DateTime cUtc = h.fromDoubleDate((hi + lo) / 2.0,
                            true);

                    ContactEvent ev = null;
                    // The new frame's ordinal and the one before pick the contact: 0 ends the
                    // penumbral phase, 1 starts it after NoEclipse and otherwise ends the partial
                    // phase, 2 starts the partial phase after Penumbral and otherwise ends
                    // totality, 3 starts totality; other ordinals add nothing.
                    switch (current.ordinal()) {
                        case 0:
                            ev = new ContactEvent(cUtc, EclipseContact.PENUMBRAL_END);
                            break;
                        case 1:
                            ev = previous == ShadowType.NoEclipse
                                    ? new ContactEvent(cUtc, EclipseContact.PENUMBRAL_START)
                                    : new ContactEvent(cUtc, EclipseContact.PARTIAL_END);
                            break;
                        case 2:
                            ev = previous == ShadowType.Penumbral
                                    ? new ContactEvent(cUtc, EclipseContact.PARTIAL_START)
                                    : new ContactEvent(cUtc, EclipseContact.TOTALITY_END);
                            break;
                        case 3:
                            ev = new ContactEvent(cUtc, EclipseContact.TOTALITY_START);
                            break;
                    }
                    if (ev != null) {
                        contacts.add(ev);
                    }
                }
                previous = current;
                t += SCAN_STEP;

            }

            // Searches only one scan step either side of the best sample, using geometry built
            // from the same anomaly and node.
            double peak = Constants.findPeak(new EclipseGeometry(meanM, trueNode),
                    bestTime - 9.506426344208686e-08,
                    bestTime + 9.506426344208686e-08,
                    TIGHT_TOLERANCE);

            var maxEclipse = SolarEclipseResult.shadowAt(peak, meanM, trueNode);

            EclipseResult eclipse = new SolarEclipseResult(bc, contacts, maxEclipse);
            ShadowType worstPhase = (ShadowType) eclipse.type;
            if (worstPhase != ShadowType.NoEclipse) {
                TreeSet<TimedEvent>
                        allContacts = new TreeSet<>((Collection<TimedEvent>) (TreeSet<TimedEvent>) eclipse.contacts),
                        visibleContacts = new TreeSet<>();

                DateTime refTime = TimeProvider.getHelper().now();

                MoonBody mb = new MoonBody( refTime,latitude, longitude);

                // Horizon height is converted from degrees to radians before comparing with each
                // contact's altitude.
                double threshold = Math.toRadians(mb.getHorizonDegrees());

                // A contact is kept only when the Moon is strictly above the threshold; one
                // exactly at it is dropped.
                for (TimedEvent contact : allContacts) {
                    if (mb.getPositionAtObject(contact.getTime()).altitude > threshold) {
                        visibleContacts.add(contact);
                    }
                }

                TimedEvent firstContact = allContacts.first();
                TimedEvent lastContact = allContacts.last();

                boolean firstVisible = mb.getPositionAtObject(firstContact.getTime()).altitude
                        > threshold;

                boolean lastVisible = mb.getPositionAtObject(lastContact.getTime()).altitude
                        > threshold;

                // A rise or set lies between the first and last contacts only when their
                // visibility differs, which gives findRoot a bracketed sign change.
                if (firstVisible != lastVisible) {

                    // Solves for the crossing on the TDB Julian-day span from first to last
                    // contact.
                    var horizon = CommonUtils.findRoot(
                            new SolarDistanceFunction(mb, threshold),
                            (firstContact.getTime().getTdb().getJulianDay()),
                            lastContact.getTime().getTdb().getJulianDay(),
                            3.168808781402895e-09
                    );

                    // When no root is found nothing is added, leaving only the filtered contacts.
                    if (horizon.found) {
                        DateTime utc = TimeProvider.getHelper().fromDoubleDate((Double) horizon.value,
                                true);

                        // Visible at the first contact but not the last means the Moon went down
                        // during the eclipse, hence SET; the reverse gives RISE.
                        RiseSetType ev = firstVisible
                                ? RiseSetType.SET
                                : RiseSetType.RISE;

                        visibleContacts.add(new ContactEvent(utc.getUtc(), ev));
                    }
                }

                LunarPosition max = (LunarPosition) eclipse.peak;
                // With no visible contacts the peak from the full search is kept unchanged.
                if (!visibleContacts.isEmpty()) {
                    firstContact = visibleContacts.first();
                    lastContact = visibleContacts.last();

                    firstVisible = max.time.isVisible(firstContact.getTime());
                    lastVisible = max.time.isVisibleAt(lastContact.getTime());
                    if (firstVisible || lastVisible) {
                        // The first visible contact wins when both pass; its time moves forward by
                        // 0.1, a last-contact edge moves back by 0.1, and the shadow is recomputed
                        // there with anomaly and longitude re-derived for that time.
                        DateTime edge = (firstVisible
                                    ? firstContact
                                    : lastContact)
                                    .getTime().getTdb();
                        double backoff = firstVisible ? .1 : -0.1,
                                target = edge
                                    .offset(backoff,
                                            edge.utc).getJulianDay();

                        max = SolarEclipseResult.shadowAt(target,
                                EclipseResult.meanAnomaly(target),
                                EclipseResult.eclipticLongitude(target));

                    }
                }

                EclipseDetails extras = new EclipseDetails((DateTime) eclipse.date, visibleContacts, max);

                // Wraps the result and its visibility details with priority value 21 before adding
                // them to the shared set.
                PrioritizedFuture ed = new PrioritizedFuture(21, eclipse, extras);

                results.add(new PrioritizedEffect(ed));
                if (callback != null) {

                    callback.onComplete(results, jobId);
                }
            }
        }
    }

}
