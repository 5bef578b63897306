/*
 * Computes, for a disc of radius 1738, how far it reaches into two shadow circles and what share
 * of its area each covers. The result is stored with an ephemeris context for the given time and a
 * body.
 */
package app.core;

import java.util.GregorianCalendar;

public final class LunarPosition
{
    public final BodyContext context;
    public final Body frame;    
    /** (first shadow radius + 1738 - distance) / 3476 */
    public final double   x; 
    /** (second shadow radius + 1738 - distance) / 3476 */
    public final double   y;
    /** Covered fraction of the disc of radius 1738 within the first shadow */
    public final double   z;
    /** Covered fraction of the disc of radius 1738 within the second shadow */
    public final double   w;

    public LunarPosition (final BodyContext aT,
                   final Body aFrame,
                   final double aDiameterX,
                   final double aDiameterY,
                   final double aDiameterXeff,
                   final double aDiameterYeff)
    {
        context = aT.copy();
        frame = aFrame;
        x = aDiameterX;
        y = aDiameterY;
        z = aDiameterXeff;
        w = aDiameterYeff;
    }

    
    public static LunarPosition moonPosition(final double time, final Body planet, final double f, final double s,
            final double distance)
    {
        // Reach is the centre distance at which the circles just touch. E.g. f = 9000 and distance
        // 4000 give radius 4500, reach 6238 and magnitude (6238 - 4000) / 3476 ≈ 0.644, where 3476
        // is twice 1738.
        final double radius1 = f / 2D;
        final double reach1 = radius1 + 1738D;
        final double magnitude1 = (reach1 - distance) / 3476D;
        double coverage2 = 0.0D;
        final double coverage1;
        // No overlap gives 0. A magnitude of at least 1 means distance + 1738 ≤ radius, so the
        // disc lies wholly inside the shadow and gives 1. Otherwise the lens area is used.
        if (distance >= reach1)
            coverage1 = 0.0D;
        else
        if (magnitude1 >= 1.0D)
        {
            coverage1 = 1.0D;
        } else
        {
            // area of the lens shared by the shadow circle and the disc of radius 1738
            final double chord1 = (distance * distance + (radius1 * radius1 - 3020644D)) / (distance * 2D);
            final double shadowAngle1 = Math.acos(chord1 / radius1) * 2D;
            final double discAngle1 = Math.acos((distance - chord1) / 1738D) * 2D;
            // Each circular segment has area (θ - sin θ)·r²/2; 1510322 is 1738²/2, and the divisor
            // is π·1738², the disc area, so the sum becomes a fraction.
            final double shadowSegment1 = (shadowAngle1 - Math.sin(shadowAngle1)) * (radius1 * 0.5D * radius1);
            coverage1 = ((discAngle1 - Math.sin(discAngle1)) * 1510322D + shadowSegment1) / 9.489632999510087E06;
        }
        final double radius2 = s / 2D;
        final double reach2 = radius2 + 1738D;
        final double magnitude2 = (reach2 - distance) / 3476D;
        // Same steps for the second shadow; coverage2 keeps its initial 0 when the circles do not
        // overlap.
        if (!(distance >= reach2))
        {
            if (magnitude2 >= 1.0D)
            {
                coverage2 = 1.0D;
            } else
            {
                final double chord2 = (distance * distance + (radius2 * radius2 - 3020644D)) / (distance * 2D);
                final double shadowAngle2 = Math.acos(chord2 / radius2) * 2D;
                final double discAngle2 = Math.acos((distance - chord2) / 1738D) * 2D;
                final double shadowSegment2 = (shadowAngle2 - Math.sin(shadowAngle2)) * (0.5D * radius2 * radius2);
                coverage2 = ((discAngle2 - Math.sin(discAngle2)) * 1510322D + shadowSegment2) / 9.489632999510087E06;
            }
        }
        return new LunarPosition(EphemerisProvider.getInstance().forTime(time, true), planet, magnitude1,
                magnitude2, coverage1, coverage2);
    }
    
    
    @Override
    final public String toString() {
        GregorianCalendar gregorianCalendar = context.toCalendar();
        Double tempDouble1 = new Double(x);
        Double tempObject5 = new Double(z);
        Double tempObject6 = new Double(y);
        Double tempObject7 = new Double(w);
        return
                String.format("",gregorianCalendar, frame, tempDouble1, tempObject5, tempObject6, tempObject7);
    }
}
