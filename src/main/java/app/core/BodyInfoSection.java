/*
 * Builds an information panel for one celestial body at a given moment. It shows sections for
 * orbital characteristics, distances and velocity, physical characteristics, a spectral type for
 * the Sun, upcoming events, descriptive text and tappable links. The constructor fixes the body,
 * the calendar date and a BodyContext derived from it, then calls refresh(). populate() rebuilds
 * every section into the shared sections builder and records link actions in the actions map. The
 * static helpers pick icon sizes, decimal precision and whether distances appear in astronomical
 * units or kilometres. showBodyInfo() chooses between this panel and a BodyInfoDialog fragment.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;
import at.mivania.android.planets.gui.moons.MoonsActivity2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.TreeSet;

public final class BodyInfoSection extends InfoSection {
    public final CelestialBody5 body;
    public final GregorianCalendar date;
    /**
     * Derived once from date in the constructor; every populate pass reads this value instead of
     * converting the calendar again.
     */
    public final BodyContext julianTime;

    public BodyInfoSection(HostActivity hostActivity, CelestialBody5 body, GregorianCalendar date, boolean isCompactLayout, boolean showTitle) {
        super(hostActivity, BodyNames.getLocalizedName(PlanetsApp.getInstance(), body), createBodyIcon(body, date), isCompactLayout, showTitle);
        this.body = body;
        this.date = date;
        this.julianTime = BodyContext.fromMillis(date.getTimeInMillis(), false);
        // Called only after body, date and julianTime are assigned, so anything it reaches through
        // them sees the final values.
        refresh();
        int[] icons = PlanetIcons.planetIcons;
        Uri uri = null;
        try {
            // lazily create the shared icon lookup
            if (IconCache.instance == null) {
                synchronized (IconCache.class) {
                    // Second null check inside the lock: a thread that waited for the lock sees
                    // the instance another thread just created and does not replace it.
                    if (IconCache.instance == null) {
                        IconCache.instance = new IconCache();
                    }
                }
            }
            KeyedLookup iconLookup = IconCache.instance;
            // The body is turned into a key by the cache's key function, and the TreeMap maps that
            // key to an icon resource id. If the body has no entry, unboxing the null result
            // throws, and the surrounding catch leaves uri null.
            int iconRes = (Integer) ((TreeMap) iconLookup.entries).get(((KeyFunction) iconLookup.keyFunction).apply(body));
            uri = EphemerisProvider.getImageUri(PlanetsApp.getInstance(), iconRes);
        } catch (Exception e) {
        }
        // The header image is only replaced when the lookup and URI resolution both succeeded;
        // otherwise the icon passed to the superclass stays.
        if (uri != null) {
            setImage(uri);
        }
    }

    /**
     * Returns a 48 dp icon. The Moon gets an icon drawn for the given date; every other body uses
     * a bitmap resource scaled so its shorter side is 48 dp.
     */
    public static Drawable createBodyIcon(CelestialBody5 body, GregorianCalendar date) {
        if (body == MoonBody2.getInstance()) {
            CelestialBody moon = CelestialBody.MOON;
            // 48 dp converted to pixels by the display density, for example 96 px at density 2.0.
            float size = PlanetsApp.getInstance().getResources().getDisplayMetrics().density * 48.0f;
            return moon.createIcon(DisplayUtils.getTimeSource().toBodyContext(date), size);
        }
        Resources resources = PlanetsApp.getInstance().getResources();
        int iconRes = PlanetIcons.iconFor(body);
        int size = Math.round(DisplayUtils.getMetrics(PlanetsApp.getInstance()).density * 48.0f);
        Bitmap bitmap = BitmapFactory.decodeResource(resources, iconRes);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Scaling by the shorter side keeps the aspect ratio: at density 2.0, size is 96; a
        // 200x100 bitmap gives scale 0.96 and a 192x96 result.
        float scale = (float) size / Math.min(width, height);
        return new BitmapDrawable(resources,
                Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true));
    }

    /**
     * Joins the digit count from decimalPlaces with a fixed pattern fragment; callers use the
     * result as the format string for the multiples shown after radius, mass, density and gravity.
     */
    public static String formatPrecision(double d) {
        Locale locale = Locale.ENGLISH;
        return StringUtil.concat(decimalPlaces(d), " (%.", "");
    }

    /**
     * Bodies whose name BodyNameParser rejects with IllegalArgumentException get this panel
     * directly, shown compact and with a title. All other bodies open a BodyInfoDialog fragment
     * instead.
     */
    public static void showBodyInfo(HostActivity hostActivity, CelestialBody5 body, GregorianCalendar date) {
        try {
            BodyNameParser.parse(body.getName());
        } catch (IllegalArgumentException e) {
            new BodyInfoSection(hostActivity, body, date, true, true).show();
            return;
        }
        BodyInfoDialog bodyInfoDialog = new BodyInfoDialog();
        Bundle bundle = new Bundle();
        // The dialog receives only the body name and the time in milliseconds; fragment arguments
        // survive recreation, and the dialog rebuilds its objects from them.
        bundle.putString("body", body.getName());
        bundle.putLong("millis", date.getTimeInMillis());
        bodyInfoDialog.setArguments(bundle);
        bodyInfoDialog.show(hostActivity.getSupportFragmentManager(), "BodyInfoDlg");
    }

    /**
     * Fewer decimals for larger values: 0.05 gives 4, 1.5 gives 3, 1.9995 gives 2, 30.0 gives 2,
     * 30.1 gives 1, 3000 gives 1 and 3001 gives 0. Negative input is below 0.1 and always gets 4.
     */
    public static int decimalPlaces(double d) {
        if (d < 0.1d) {
            return 4;
        }
        if (d < 1.9995d) {
            return 3;
        }
        if (d <= 30.0d) {
            return 2;
        }
        return d <= 3000.0d ? 1 : 0;
    }

    public static CharSequence formatDistanceAu(double auDistance, int extraDigits) {
        // AU output only for 0.05 AU or more and when the preference "text.preventAu" is not set.
        // Precision is decimalPlaces plus extraDigits, formatted with the default locale and the
        // localized AU label.
        if (auDistance >= 0.05d && !((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("text.preventAu", false)) {
            return String.format(String.format(Locale.getDefault(), "", Integer.valueOf(decimalPlaces(auDistance) + extraDigits)), Double.valueOf(auDistance), PlanetsApp.getInstance().getString(R.string.au));
        }
        // Converts AU to kilometres using 1.495978707e8 km per AU: 0.01 AU becomes 1,495,978.7 km.
        return MediaUtil.formatDistance(auDistance * 1.495978707E8d);
    }

    public static CharSequence formatDistance(double auDistance, CelestialBody5 body, int extraDigits) {
        // Uses kilometres when the preference forces it, or when the distance is under 0.05 AU and
        // the body is not a MinorBody. A MinorBody therefore stays in AU even at 0.01 AU. A NaN
        // distance fails the comparison and also takes the kilometre path unless the body is a
        // MinorBody.
        if (!(auDistance >= 0.05d) && !(body instanceof MinorBody) || ((SharedPreferences) AppPrefs.getFallbackInstance().preferences).getBoolean("text.preventAu", false)) {
            return MediaUtil.formatDistance(auDistance * 1.495978707E8d);
        }
        return String.format(String.format(Locale.getDefault(), "", Integer.valueOf(decimalPlaces(auDistance) + extraDigits)), Double.valueOf(auDistance), PlanetsApp.getInstance().getString(R.string.au));
    }

    @Override
    public final void populate(EclipseTextBuilder rows) {
        // The actions map links entry keys to click handlers; it is emptied so handlers from an
        // earlier pass do not survive.
        TreeMap treeMap = this.actions;
        treeMap.clear();
        GregorianCalendar gregorianCalendar = this.date;
        // In compact mode the date goes into the dialog header through populateHeader instead of a
        // row here.
        if (!this.dialog.isCompact()) {
            rows.addRow("", DateFormats.getFormat(2, 2).format(gregorianCalendar.getTime()));
        }
        EclipseTextBuilder sections = this.sections;
        BodyContext bodyContext = this.julianTime;
        HostActivity activity = this.activity;
        // Only OrbitTarget bodies have an orbit to describe; the same flag later decides the
        // fallback for the distance section.
        boolean isPlanet = this.body instanceof OrbitTarget;
        if (isPlanet) {
            OrbitTarget orbitTarget = (OrbitTarget) this.body;
            CelestialBody4 position = orbitTarget.getPosition(bodyContext);
            if (position != null) {
                CelestialBody4 orbitParams = position.orbit;
                DistanceRange distanceRange = position.elements;
                CelestialBody2 centralBody = orbitTarget.getCentralBody();
                MultiAdapter orbitSection = new MultiAdapter(R.string.orbitalCharacteristics);
                int periapsisLabel = ArgChecks.getIndex(centralBody);
                // Periapsis distance, labelled by an index that depends on the central body.
                double periapsis = orbitParams.computeRadius();
                DistanceRange orbitRange = (DistanceRange) orbitParams.distanceRange;
                orbitSection.appendLabeledResText(activity, R.string.wikipediaApsis, periapsisLabel, formatDistance(periapsis, orbitTarget, 0));
                // The opposite apsis is 2a minus the periapsis distance: a = 1.0 and periapsis
                // 0.98 give 1.02.
                orbitSection.appendLabeledResText(activity, R.string.wikipediaApsis, ArgChecks.getAltIndex(centralBody), formatDistance((orbitRange.getAxisLength() * 2.0d) - orbitParams.computeRadius(), orbitTarget, 0));
                orbitSection.appendLabeledText(R.string.semiMajorAxis, formatDistance(distanceRange.getAxisLength(), orbitTarget, 0));
                double axisLength = orbitRange.getAxisLength();
                double ecc = orbitRange.getSemiMajorAxis();
                // The value returned by getSemiMajorAxis is used here as eccentricity e, and the
                // result is b = a * sqrt(1 - e^2); a = 1.0 and e = 0.6 give 0.8.
                orbitSection.appendLabeledText(R.string.semiMinorAxis, formatDistance(Math.sqrt((1.0d - ecc * ecc) * (axisLength * axisLength)), orbitTarget, 0));
                double eccentricity = distanceRange.getSemiMajorAxis();
                // Very small eccentricities would show as 0.00, so values under 0.01 get 4
                // decimals instead of 2.
                int digits = distanceRange.getSemiMajorAxis() < 0.01d ? 4 : 2;
                orbitSection.appendLine(new SpannableStringBuilder(PlanetsApp.getInstance().getString(R.string.eccentricity)).append((CharSequence) ": ").append((CharSequence) DialogFactory.formatDecimal(eccentricity, digits)));
                double computePeriod = orbitParams.computePeriod();
                // Periods under 1000 days are shown in days; longer ones are divided by 365.256,
                // so 4332.6 days becomes about 11.86 years.
                String format = computePeriod < 1000.0d ? String.format(Locale.getDefault(), "", Double.valueOf(computePeriod), PlanetsApp.getInstance().getString(R.string.days)) : String.format(Locale.getDefault(), "", Double.valueOf(computePeriod / 365.256d), PlanetsApp.getInstance().getString(R.string.years));
                SpannableStringBuilder append = new SpannableStringBuilder(format);
                // getMeanMotion is read here as the inclination, the same value shown in the
                // inclination row. Above 90 degrees in either sign the orbit counts as retrograde,
                // and a link is appended.
                if (Math.abs(distanceRange.getMeanMotion()) > 90.0d) {
                    append.append(" (").append(MultiAdapter.buildLinkText(activity, R.string.wikipediaRetrograde, R.string.retrograde)).append(")");
                }
                orbitSection.appendLabeledText(R.string.orbitalPeriod, append);
                // Exoplanets get no inclination row.
                if (!(orbitTarget instanceof Exoplanet)) {
                    orbitSection.appendNumberText(R.string.inclination, distanceRange.getMeanMotion(), 2, "");
                }
                try {
                    CelestialBody5 centralBody2 = orbitTarget.getCentralBody();
                    Double rocheLimit = null;
                    if (centralBody2 != null) {
                        Number centralDensity = centralBody2.getDensity();
                        Number bodyDensity = orbitTarget.getDensity();
                        Number centralRadius = centralBody2.getNumber("radiusInKm");
                        if (centralDensity != null && bodyDensity != null && centralRadius != null) {
                            double radiusKm = centralRadius.doubleValue();
                            // R * (2 * central density / body density)^(1/3). For example,
                            // densities 5.5 and 1.0 with R = 6371 km give 6371 * 11^(1/3), about
                            // 14,170 km. That is about 9.5e-5 AU, so formatDistanceAu shows it in
                            // kilometres.
                            rocheLimit = Double.valueOf(Math.pow((centralDensity.doubleValue() * 2.0d) / bodyDensity.doubleValue(), 0.3333333333333333d) * radiusKm);
                        }
                    }
                    // Missing densities or radius leave the limit null and the row out; any
                    // exception also just drops the row.
                    if (rocheLimit != null) {
                        orbitSection.appendLabeledResText(activity, R.string.wikipediaRocheLimit, R.string.rocheLimit, formatDistanceAu(rocheLimit.doubleValue() / 1.495978707E8d, 0));
                    }
                } catch (Exception e) {
                }
                try {
                    CelestialBody5 centralBody3 = orbitTarget.getCentralBody();
                    double decimalYear = bodyContext.getDecimalYear();
                    CelestialBody4 position2 = orbitTarget.getPosition(bodyContext);
                    double meanAnomaly = position2.elements.getMeanAnomaly();
                    // The body's current distance from its central body, converted from AU to
                    // kilometres.
                    double distance = position2.orbit.computePositions(decimalYear, meanAnomaly)[0].getDistance() * 1.495978707E8d;
                    Double hillSphere = null;
                    if (centralBody3 != null) {
                        Number bodyMass = orbitTarget.getNumber("");
                        Number centralMass = centralBody3.getNumber("");
                        if (bodyMass != null && centralMass != null) {
                            // Current distance times the cube root of one mass over three times
                            // the other, with both masses read from the same key. The row is
                            // omitted when either value is missing or anything throws.
                            hillSphere = Double.valueOf(Math.pow(bodyMass.doubleValue() / (centralMass.doubleValue() * 3.0d), 0.3333333333333333d) * distance);
                        }
                    }
                    if (hillSphere != null) {
                        orbitSection.appendLabeledResText(activity, R.string.wikipediaHillSphere, R.string.hillSphere, formatDistanceAu(hillSphere.doubleValue() / 1.495978707E8d, 0));
                    }
                } catch (Exception e2) {
                }
                // Hands the finished orbital section to the shared sections builder.
                orbitSection.applyForegroundSpan(sections);
            }
        }
        MultiAdapter distanceSection = new MultiAdapter(R.string.distancesAndVelocity);
        double decimalYear2 = bodyContext.getDecimalYear();
        CelestialBody4 position3;
        // A body that is itself a CelestialBody4 is its own position; an OrbitTarget is asked for
        // one at this time; any other body has no position and gets no distance rows.
        if ((Object) this.body instanceof CelestialBody4) {
            position3 = (CelestialBody4) (Object) this.body;
        } else if (isPlanet) {
            position3 = ((OrbitTarget) this.body).getPosition(bodyContext);
        } else {
            position3 = null;
        }
        Planet planet = Planet.EARTH;
        if (position3 != null) {
            CelestialBody4 orbitParams2 = position3.orbit;
            DistanceRange distanceRange2 = position3.elements;
            Context instance = PlanetsApp.getInstance();
            OrbitalState orbitalState = orbitParams2.computePositions(decimalYear2, distanceRange2.getMeanAnomaly())[0];
            // Earth's state is computed at the same decimal year, so the difference below is a
            // distance at one instant.
            CelestialBody4 earthPosition = planet.getPosition(DisplayUtils.getTimeSource().contextAt(decimalYear2, false));
            double earthMeanAnomaly = earthPosition.elements.getMeanAnomaly();
            OrbitalState earthState = earthPosition.orbit.computePositions(decimalYear2, earthMeanAnomaly)[0];
            double sunOrbitalDistance;
            // For the Moon, the value shown as the distance to its central body comes from
            // MoonBody in kilometres, converted back to AU.
            if (this.body instanceof MoonBody2) {
                sunOrbitalDistance = new MoonBody(bodyContext, 0.0d, 0.0d).getDistance() / 1.495978707E8d;
            } else {
                sunOrbitalDistance = orbitalState.getDistance();
            }
            // Distance to Earth is the magnitude of the difference between the body's state and
            // Earth's state.
            double distance2 = Math.abs(orbitalState.subtract(earthState).getDistance());
            OrbitTarget orbitTarget4 = isPlanet ? (OrbitTarget) this.body : null;
            if (orbitTarget4 != null) {
                CelestialBody2 centralBody4 = orbitTarget4.getCentralBody();
                Sun sun = Sun.THE_INSTANCE;
                if (centralBody4 == sun) {
                    distanceSection.appendLabeledText(R.string.distanceToSun, formatDistance(sunOrbitalDistance, orbitTarget4, 2));
                    // Earth gets no distance-to-Earth row.
                    if (!planet.equals(this.body)) {
                        distanceSection.appendLabeledText(R.string.distanceToEarth, formatDistance(distance2, orbitTarget4, 2));
                    }
                } else {
                    // Bodies orbiting another body show the distance to that body, labelled
                    // "distance to Earth" when the centre is Earth.
                    String string2 = orbitTarget4.getCentralBody() == planet ? instance.getString(R.string.distanceToEarth) : instance.getString(R.string.distanceToX, orbitTarget4.getCentralBody().getLabel());
                    CharSequence centralDistance = formatDistance(sunOrbitalDistance, this.body, 0);
                    distanceSection.appendLine(new SpannableStringBuilder(string2).append((CharSequence) ": ").append(centralDistance));
                    CelestialBody2 centralBody5 = orbitTarget4.getCentralBody();
                    if (centralBody5 instanceof OrbitTarget) {
                        OrbitTarget orbitTarget2 = (OrbitTarget) centralBody5;
                        // When the central body itself orbits the Sun, the Sun distance is the
                        // central body's heliocentric state taken relative to this body's state.
                        if (orbitTarget2.getCentralBody() == sun) {
                            CelestialBody4 position4 = orbitTarget2.getPosition(bodyContext);
                            double centralMeanAnomaly = position4.elements.getMeanAnomaly();
                            distanceSection.appendLabeledText(R.string.distanceToSun, formatDistanceAu(position4.orbit.computePositions(decimalYear2, centralMeanAnomaly)[0].relativeTo(orbitalState).getDistance(), 0));
                        }
                    }
                }
            }
            // The second computed state holds the velocity in AU per day. Multiplying by km per AU
            // and dividing by 86400 s gives km/s: 0.0172 AU/day is about 29.8 km/s.
            distanceSection.appendLabeledText(R.string.orbitalSpeed, MediaUtil.formatSpeed((orbitParams2.computePositions(decimalYear2, distanceRange2.getMeanAnomaly())[1].velocity * 1.495978707E8d) / 86400.0d));
        } else if (isPlanet) {
            CelestialBody4 position5 = ((OrbitTarget) this.body).getPosition(bodyContext);
            if (position5 != null) {
                double meanAnomaly2 = position5.elements.getMeanAnomaly();
                distanceSection.appendLabeledText(R.string.orbitalSpeed, MediaUtil.formatSpeed((position5.orbit.computePositions(decimalYear2, meanAnomaly2)[1].velocity * 1.495978707E8d) / 86400.0d));
            }
        }
        distanceSection.applyForegroundSpan(sections);
        Context instance2 = PlanetsApp.getInstance();
        Number planetRadius = this.body.getNumber("radiusInKm");
        Number planetMass = this.body.getNumber("");
        Number rotationPeriod = this.body.getNumber("rotationPeriodInDays");
        MultiAdapter physicalSection = new MultiAdapter(R.string.physicalCharacteristics);
        if (planetRadius != null) {
            double radiusKm = planetRadius.doubleValue();
            double earthRadius = planet.getNumber("radiusInKm").doubleValue();
            double moonRadius = MoonBody2.getInstance().getNumber("radiusInKm").doubleValue();
            double radiusInEarthRadii = radiusKm / earthRadius;
            String string3;
            // The radius is shown in Earth radii when above 0.38 for a body that is neither Body2
            // nor Earth, and always for the Moon. Otherwise it is shown in Moon radii, so Earth
            // itself appears as a Moon multiple. For example, 3000 km against an Earth radius of
            // 6000 km gives 0.5, shown in Earth radii.
            if ((radiusInEarthRadii > 0.38d && !(this.body instanceof Body2) && this.body != planet) || this.body == MoonBody2.getInstance()) {
                string3 = String.format(formatPrecision(radiusInEarthRadii), Double.valueOf(radiusInEarthRadii), instance2.getString(R.string.xEarth));
            } else {
                double radiusInMoonRadii = radiusKm / moonRadius;
                string3 = String.format(formatPrecision(radiusInMoonRadii), Double.valueOf(radiusInMoonRadii), instance2.getString(R.string.xMoon));
            }
            physicalSection.appendLabeledText(R.string.meanRadius, MediaUtil.formatDistance(radiusKm) + string3);
        }
        if (planetMass != null) {
            double mass = planetMass.doubleValue();
            double earthMass = planet.getMass();
            double moonMass = MoonBody2.getInstance().getNumber("").doubleValue();
            double massInEarthMasses = mass / earthMass;
            String string4 = "";
            // Same choice for mass, with a threshold of 0.05 Earth masses. Earth itself again
            // falls through to Moon multiples.
            if ((massInEarthMasses > 0.05d && this.body != planet) || this.body == MoonBody2.getInstance()) {
                string4 = String.format(formatPrecision(massInEarthMasses), Double.valueOf(massInEarthMasses), instance2.getString(R.string.xEarth));
            } else {
                double massInMoonMasses = mass / moonMass;
                // Masses at or below 5e-5 Moon masses get no multiple at all; the suffix stays
                // empty.
                if (massInMoonMasses > 5.0E-5d) {
                    string4 = String.format(formatPrecision(massInMoonMasses), Double.valueOf(massInMoonMasses), instance2.getString(R.string.xMoon));
                }
            }
            physicalSection.appendFormattedNumber(instance2.getString(R.string.mass), mass, -4, "" + string4);
        }
        if (planetRadius != null && planetMass != null) {
            Double planetDensity = this.body.getDensity();
            double density = planetDensity;
            // The density is compared with the value DefaultValues.getMass returns for Earth,
            // giving the Earth multiple appended after the formatted density.
            double densityInEarthDensities = density / DefaultValues.getMass(Planet.EARTH);
            physicalSection.appendLabeledText(R.string.meanDensity, DialogFactory.formatDensity(density) + String.format("" + formatPrecision(densityInEarthDensities), Double.valueOf(densityInEarthDensities), instance2.getString(R.string.xEarth)));
            Number rotationPeriod2 = this.body.getNumber("rotationPeriodInDays");
            // A missing rotation period is treated as one day, so bodies without one still get a
            // gravity figure.
            Number rotationPeriodOrDefault = rotationPeriod2 == null ? Double.valueOf(1.0d) : rotationPeriod2;
            double mass = planetMass.doubleValue();
            double radiusMeters = planetRadius.doubleValue() * 1000.0d;
            double angularVelocity = 6.283185307179586d / (rotationPeriodOrDefault.doubleValue() * 24.0d * 60.0d * 60.0d);
            // gravitational minus centrifugal acceleration at 45 degrees latitude
            double gravity = mass * 6.672E-11d / (radiusMeters * radiusMeters) - angularVelocity * angularVelocity * radiusMeters * 1.0d / Math.sqrt(2.0d);
            // Rough Earth-like values show the result: 5.97e24 kg, radius 6.371e6 m and one day
            // give 9.813 - 0.024, about 9.79 m/s^2. That is about 1.0 against this reference.
            double gravityInEarthG = gravity / 9.792946535765457d;
            physicalSection.appendFormattedNumber(instance2.getString(R.string.surfaceGravity), gravity, 2, "" + String.format(formatPrecision(gravityInEarthG), Double.valueOf(gravityInEarthG), instance2.getString(R.string.xEarth)));
        }
        if (rotationPeriod != null) {
            double rotationDays = rotationPeriod.doubleValue();
            // Rounded to whole seconds before splitting into hours, minutes and seconds.
            int rotationSeconds = (int) Math.round(rotationDays * 24.0d * 60.0d * 60.0d);
            String string;
            // Periods of a day or more in either direction are shown in days with 4 decimals.
            // Shorter ones become h/m/s: 0.4135 days is 35726 s, which is 9 h 55 min 26 s.
            // Negative values are negated first, so -0.5 days shows as 12 h 0 min 0 s.
            if (rotationDays >= 1.0d || rotationDays <= -1.0d) {
                string = DialogFactory.formatDecimal(rotationDays, 4) + " " + instance2.getString(R.string.days);
            } else if (rotationSeconds < 0) {
                string = String.format(Locale.getDefault(), "", Integer.valueOf((-rotationSeconds) / 3600), Integer.valueOf(((-rotationSeconds) % 3600) / 60), Integer.valueOf((-rotationSeconds) % 60));
            } else {
                string = String.format(Locale.getDefault(), "", Integer.valueOf(rotationSeconds / 3600), Integer.valueOf((rotationSeconds % 3600) / 60), Integer.valueOf(rotationSeconds % 60));
            }
            SpannableStringBuilder append2 = new SpannableStringBuilder(string);
            // A negative rotation period means retrograde rotation, and the link is appended after
            // the time.
            if (rotationDays < 0.0d) {
                append2.append(" (").append(MultiAdapter.buildLinkText(instance2, R.string.wikipediaRetrograde, R.string.retrograde)).append(")");
            }
            physicalSection.appendLabeledText(R.string.rotationPeriod, append2);
        }
        // The physical section is added only if at least one row was written into it.
        if (((SpannableStringBuilder) physicalSection.second).length() >= 1) {
            physicalSection.applyForegroundSpan(sections);
        }
        if (this.body instanceof Sun) {
            MultiAdapter spectralSection = new MultiAdapter(R.string.spectralCharacteristics);
            spectralSection.appendLabeledResText(activity, R.string.wikipediaSpectralType, R.string.spectralType, BodyLookup.spectral.lookup("").second);
            spectralSection.applyForegroundSpan(sections);
        }
        if (this.body instanceof OrbitTarget) {
            OrbitTarget orbitTarget3 = (OrbitTarget) this.body;
            EventList eventList = new EventList(0);
            try {
                // The calculator's events come from a TreeSet, so they are added in the set's
                // order. If anything throws, the list keeps the events added before the failure.
                for (RiseSetTime riseSetTime : (TreeSet<RiseSetTime>) new RiseSetCalculator(orbitTarget3, bodyContext, 1, 1).events) {
                    boolean isOuterPlanet = false;
                    if (orbitTarget3 instanceof Planet) {
                        Planet planet2 = (Planet) orbitTarget3;
                        Planet planet3 = Planet.MERCURY;
                        // The flag passed to TimedRiseSet is set for Planet constants with ordinal
                        // 4 or higher.
                        if (planet2.ordinal() >= 4) {
                            isOuterPlanet = true;
                        }
                    }
                    eventList.add(new TimedRiseSet(riseSetTime, isOuterPlanet));
                }
            } catch (Exception e3) {
            }
            if (orbitTarget3 instanceof Planet) {
                Planet planet4 = (Planet) orbitTarget3;
                // Planets also get an event for each index from DefaultValues.getIndices(4),
                // skipping indices whose adjusted time is null.
                for (int i3 : DefaultValues.getIndices(4)) {
                    BodyContext computeAdjustedTime = AppHelpers.computeAdjustedTime(planet4, bodyContext, i3);
                    if (computeAdjustedTime != null) {
                        eventList.add(new BodyEvent(i3, computeAdjustedTime));
                    }
                }
            }
            // The events row appears only when at least one event was collected.
            if (!((ArrayList) eventList.items).isEmpty()) {
                String eventTitle = PlanetsApp.getInstance().getString(R.string.events);
                SpannableStringBuilder concatenated = new SpannableStringBuilder();
                SpannableStringBuilder asTextBuilder = eventList.buildText();
                if (concatenated.length() > 0) {
                    concatenated.append('\n');
                }
                concatenated.append((CharSequence) asTextBuilder);
                if (concatenated.length() > 0) {
                    SpannableString spannableString = new SpannableString(eventTitle);
                    int color = Result.getThemeColor(sections.host.getContext());
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the theme colour covers exactly
                    // the title text.
                    spannableString.setSpan(new ForegroundColorSpan(color), 0, eventTitle.length(), 33);
                    sections.addRow(spannableString, concatenated);
                }
            }
        }
        int[] icons = PlanetIcons.planetIcons;
        String specificFeaturesString = null;
        try {
            Context instance3 = PlanetsApp.getInstance();
            // The string resource name is derived from the body name. getIdentifier returns 0 when
            // no such resource exists, getString(0) then throws, and the catch leaves the text
            // null so the row is skipped.
            specificFeaturesString = instance3.getString(instance3.getResources().getIdentifier(new StringBuilder("").append(this.body.getName().replaceAll("", "")).toString(), "string", instance3.getPackageName()));
        } catch (Exception e4) {
        }
        if (specificFeaturesString != null) {
            String string5 = PlanetsApp.getInstance().getString(R.string.specificFeatures);
            SpannableStringBuilder append3 = new SpannableStringBuilder();
            if (append3.length() > 0) {
                append3.append('\n');
            }
            append3.append((CharSequence) specificFeaturesString);
            if (append3.length() > 0) {
                SpannableString spannableString2 = new SpannableString(string5);
                int color2 = Result.getThemeColor(sections.host.getContext());
                spannableString2.setSpan(new ForegroundColorSpan(color2), 0, string5.length(), 33);
                sections.addRow(spannableString2, append3);
            }
        }
        // The model link is offered only for Planet bodies and not when the host is
        // MoonsActivity2, compared by class name.
        if (!activity.getClass().getName().equals(MoonsActivity2.class.getName()) && (this.body instanceof Planet)) {
            Planet planet5 = (Planet) this.body;
            ModelProvider modelProvider = (ModelProvider) ModelRegistry.getAll().get(planet5);
            if (modelProvider != null) {
                PlanetDelegate delegate = (PlanetDelegate) modelProvider;
                String title = PlanetsApp.getInstance().getString(delegate.titleRes);
                int id = modelProvider.getId();
                Collection collection = ModelRegistry.getAll().values();
                // The listener receives the provider's position in the registry's values order, so
                // that order must match whatever the listener indexes.
                int index = new ArrayList<>(collection).indexOf(modelProvider);
                String string6 = activity.getString(R.string.tapHereToShowX, title);
                Drawable icon = EphemerisProvider.getIconDrawable(activity, id);
                DensityDrawable iconDrawable = new IconDrawable(activity, icon, 1);
                iconDrawable.setSize(48.0f);
                List entries = sections.entries;
                LinkEntry linkEntry = new LinkEntry(string6, "", iconDrawable);
                entries.add(linkEntry);
                SystemClickListener systemClickListener = new SystemClickListener(index, 0, this);
                // Each link entry's key maps to its click handler in actions, the map cleared at
                // the start of this method.
                treeMap.put(linkEntry.key, systemClickListener);
            }
        }
        String name = this.body.getName();
        // The globe link appears only when a map source can be created for this body's name.
        if (new PlanetMapType(name, 2).createMapSource() != null) {
            String string7 = activity.getString(R.string.tapHereToShowX, activity.getString(R.string.globe));
            Drawable icon2 = createBodyIcon(this.body, this.date);
            List entries2 = sections.entries;
            LinkEntry linkEntry2 = new LinkEntry(string7, "", icon2);
            entries2.add(linkEntry2);
            TaskRunnable3 bodyAction = new TaskRunnable3(4, this, this.body);
            treeMap.put(linkEntry2.key, bodyAction);
        }
        // Runs after all rows and entries are built, on the UI thread.
        activity.runOnUiThread(new TaskRunnable(1, this));
    }

    @Override
    public final void populateHeader(EclipseTextBuilder rows) {
        // Compact layouts skip the date row in populate, so the date is shown as the dialog's
        // header text instead.
        if (this.dialog.isCompact()) {
            this.dialog.setText(DateFormats.getFormat(2, 2).format(this.date.getTime()));
        }
    }
}
