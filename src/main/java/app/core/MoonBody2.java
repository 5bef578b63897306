/*
 * Describes the Moon as a lazily created singleton body whose parent is Earth, answering property
 * and constant lookups from a shared table filled in the class initializer. Orbital elements are
 * rebuilt on each call from a fixed eight-term array, and geocode hands the context and both
 * values to a new MoonBody.
 */
package app.core;

public final class MoonBody2 implements CelestialObject, NamedObject, PhysicalProperties
{
    public static volatile MoonBody2 INSTANCE;
    public static final PersistentValue constants = new PersistentValue(6);
    public static final double[] orbitTerms;
    
    /**
     * Double-checked locking: INSTANCE is volatile, so a thread that sees it non-null also sees a
     * fully built object, and the lock is taken only while it is still null.
     */
    public static MoonBody2 getInstance()
    {
        if (INSTANCE == null)
        {
            synchronized (MoonBody2.class)
            {
                if (INSTANCE == null)
                    INSTANCE = new MoonBody2();
                
            }
        }
        return INSTANCE;
    }
    
    @Override 
    public final Ephemeris geocode(BodyContext context, double b, double c)
    {
        return new MoonBody(context, b, c);
    }

    @Override
    public final CelestialBody2 getParentBody()
    {
        return Planet.EARTH;
    }

    @Override
    public final Object getProperty(String key)
    {
        return constants.getValue(0, key);
    }

    @Override
    public final Number getConstant(String key)
    {
        return constants.getNumber(0, key);
    }

    @Override
    public final String getLabel()
    {
        return AstroUtils.getStringOrDefault("moon", "Moon");
    }
    
    /**
     * Returns a fixed name, unlike getLabel, which goes through AstroUtils.
     */
    @Override
    public final String getName()
    {
        return "Moon";
    }

    @Override
    public final double getOrbitalPeriodInDays()
    {
        return 27.321582;
    }
    
    @Override
    public final int ordinal()
    {
        return 0;
    }
    
    @Override
    public final CelestialBody4 getOrbitalElements(BodyContext context)
    {
        // A new Elements and CelestialBody4 are built on every call; context is not read.
        Elements cu = new Elements(2, orbitTerms);
        return new CelestialBody4(cu, Planet.EARTH);
    }
    
    @Override
    public final Double getDerivedValue()
    {
        return DefaultValues.derive(this);
    }
    
    static
    {
        // constants is initialized at its declaration, which comes earlier in the source, so it
        // already exists when this block fills it.
        var obj = constants;
        obj.putNumber("radiusInKm", 1737.1);
        obj.putNumber("", 7.3477E22);
        obj.putNumber("rotationPeriodInDays", 27.321661);
        obj.putKey("");
        orbitTerms = new double[]{0.0025695552897999907, 0.0554, 135.27, 481266.47595, 125.08, 5.16, 318.15, 0.0};
    }
}
