/*
 * Enumerates the groups of solar-system bodies the app can show, each with a localized name, a
 * Wikipedia string resource and a list of bodies. The planet arrays and minor-planet catalog
 * arrays are static and load once at class initialization, top to bottom. getPlanets picks the
 * array for a constant and may add Pluto or a few fixed planets. toString returns the group's
 * display name.
 */
package app.core;

import at.mivania.android.planets.PlanetsApp;
import at.mivania.android.planets.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

public enum PlanetGroup
{
	INNERPLANETS,
	OUTERPLANETS,
	ALLPLANETS,
	NEOS,
	ASTEROIDBELT,
	CENTAURS,
	TNOS,
	PLUTINOS,
	CUBEWANOS,
	SDOS,
	SEDNOIDS;

	/**
	 * toString indexes nameResIds by ordinal, so its entries must follow the declaration order;
	 * wikiResIds lists its entries in that same order.
	 */
	public final int[] nameResIds =
	{
		R.string.innerPlanets,
		R.string.outerPlanets,
		R.string.allPlanets,
		R.string.neos,
		R.string.asteroidBelt,
		R.string.centaurs,
		R.string.tnos,
		R.string.plutinos,
		R.string.cubewanos,
		R.string.sdos,
		R.string.sednoids
	};

	public final int[] wikiResIds =
	{
		R.string.wikipediaInnerPlanets,
		R.string.wikipediaOuterPlanets,
		R.string.wikipediaPlanets,

		R.string.wikipediaNearEarthObject,
		R.string.wikipediaAsteroidBelt,
		R.string.wikipediaCentaurs,
		R.string.wikipediaTransNeptunianObjects,
		R.string.wikipediaPlutino,
		R.string.wikipediaCubewano,
		R.string.wikipediaSDO,
		R.string.wikipediaSednoid,
	};

	public static final FilterOption[] innerPlanets = {Planet.MERCURY, Planet.VENUS, Planet.EARTH, Planet.MARS};

	public static final FilterOption[] outerPlanets = {Planet.JUPITER, Planet.SATURN, Planet.URANUS, Planet.NEPTUNE};

	public static final FilterOption[] allPlanets = 
	{
		Planet.MERCURY, 
		Planet.VENUS, 
		Planet.EARTH, 
		Planet.MARS,
		Planet.JUPITER, 
		Planet.SATURN, 
		Planet.URANUS, 
		Planet.NEPTUNE
	};

	/**
	 * Each catalog map becomes an array in its insertion order. These fields are set after every
	 * constant exists and before the static block that reads tnos.
	 */
	public static final FilterOption[] neos = (FilterOption[])
		MapSpec.getInstance()
			.loadObjects(MinorPlanetCatalog.getInstance().nearEarthMap)
				.values()
					.toArray(new FilterOption[] {});

	public static final FilterOption[] asteroidBeltPlanets = loadAsteroidBelt();

	public static final FilterOption[] centaurs = (FilterOption[])
		MapSpec.getInstance()
			.loadObjects(MinorPlanetCatalog.getInstance().centaurMap)
				.values()
					.toArray(new FilterOption[] {});

	public static final FilterOption[] tnos = (FilterOption[])
        MapSpec.getInstance()
            .loadObjects(MinorPlanetCatalog.getInstance().tnoMap)
            	.values()
            		.toArray(new FilterOption[] {});

	public static final FilterOption[] plutinos = (FilterOption[])
        MapSpec.getInstance()
		.loadObjects(MinorPlanetCatalog.getInstance().plutinoMap)
			.values()
				.toArray(new FilterOption[] {});

	public static final FilterOption[] cubewanos = (FilterOption[])
        MapSpec.getInstance()
            .loadObjects(MinorPlanetCatalog.getInstance().classicalKbMap)
            	.values()
            		.toArray(new FilterOption[] {});

	public static final FilterOption[] sdos = (FilterOption[]) MapSpec.getInstance()
        .loadObjects(MinorPlanetCatalog.getInstance().eridMap)
        	.values()
            	.toArray(new FilterOption[] {});

	public static final FilterOption[] sednoids = (FilterOption[])
		MapSpec.getInstance()
			.loadObjects(MinorPlanetCatalog.getInstance().sednoidMap)
				.values()
					.toArray(new FilterOption[] {});

	public static final FilterOption[] tnosBelow75;

	/**
	 * This block must stay below the tnos declaration: static initializers run top to bottom, and
	 * moving it earlier would read a null array.
	 */
	static 
	{

		final ArrayList<OrbitTarget> below75;

		final FilterOption[] tnoGroup = PlanetGroup.tnos;

		below75 = new ArrayList<OrbitTarget>();

        final int arrayLength = tnoGroup.length;

        for (int i = 0; i < arrayLength; i++) 
        {
			final OrbitTarget tno = tnoGroup[i];
            // Uses the length of the position vector at the current time when the class loads. The
            // filtered list is therefore a one-time snapshot and is never refreshed.
            final double opHelio = tno.stateAt(DisplayUtils.getInstance().getCurrentTime()).position.length();
            
            if (opHelio < 75.0)
            {
                below75.add(tno);
            }
        }

		tnosBelow75 = below75.toArray(new FilterOption[] {});
	}

	/**
	 * Each array has 11 entries, the same count as the constants; the second array holds Calendar
	 * field constants for day of month, month or year.
	 */
	public static final int[] noSpecialIds = { 1, 1, 5, 1, 5, 1, 1, 1, 1, 1, 10 };
	public static final int[] noSpecialIdsAlt = { Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_MONTH, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR, Calendar.YEAR, Calendar.YEAR, Calendar.YEAR, Calendar.YEAR };

	private static FilterOption[] loadAsteroidBelt()
	{
		LinkedHashMap map = MapSpec.getInstance().loadObjects(MinorPlanetCatalog.getInstance().mainBeltMap);

		// If getISO3Language throws, language keeps this fallback, which fails the equality test
		// below, so the named entry is removed in that case too.
		String language = "???";

		try
		{
			language = Locale.getDefault().getISO3Language();
		}
		catch (Exception e)
		{
		}

		// the entry is only kept when no language code is known
		if (!language.equalsIgnoreCase(""))
		{
			map.remove("Haraldlesch");
		}

		return (FilterOption[]) map.values().toArray(new FilterOption[] {});
	}

	/**
	 * INNERPLANETS, SEDNOIDS and the outer and all lists without Pluto return the shared static
	 * arrays themselves; every other case returns a fresh array from concatPlanets. When
	 * lorenzPlots is true, Pluto is never added and TNOS uses the under-75 subset.
	 */
	public final FilterOption[] getPlanets(boolean lorenzPlots) 
	{
		switch (this)
		{
			case INNERPLANETS:
				return innerPlanets; // return what mercury, venus, earth, and mars includes

			case OUTERPLANETS:

				// Pluto is appended only when lorenzPlots is false and the showPluto preference is
				// nonzero; in every other case the plain array is returned.
				if(!lorenzPlots)
					if (AppPrefs.getFallbackInstance().getInt("showPluto", 0) != 0)
						return concatPlanets(outerPlanets, Planet.PLUTO);
				
				return outerPlanets;

			case ALLPLANETS:
			default:
				
				// Despite the indentation, the return below belongs to both ifs. default shares
				// this branch, which is what lets every path end in a return.
				if(!lorenzPlots)
					if (AppPrefs.getFallbackInstance().getInt("showPluto", 0) != 0)
				return concatPlanets(allPlanets, Planet.PLUTO); //planets plus Pluto
				
				return allPlanets;

			case NEOS:
				return concatPlanets(neos, Planet.EARTH); //near earth objects
				
			case ASTEROIDBELT:
				return concatPlanets(asteroidBeltPlanets, Planet.MARS, Planet.JUPITER); //Asteroid Belt objects with Mars and Jupiter
				
			case CENTAURS:
				return concatPlanets(centaurs, Planet.JUPITER, Planet.NEPTUNE); //Centaur objects with Jupiter and Neptune
				
			case TNOS:	

				if (lorenzPlots)
					return concatPlanets(tnosBelow75, Planet.NEPTUNE); //transneptunian objects whose computed value is below 75
		
				return concatPlanets(tnos, Planet.NEPTUNE);

			case PLUTINOS:
				return concatPlanets(plutinos, Planet.NEPTUNE);

			case CUBEWANOS:
				return concatPlanets(cubewanos, Planet.NEPTUNE);

			case SDOS:
				return concatPlanets(sdos, Planet.NEPTUNE);

			case SEDNOIDS:
				return sednoids;
		}
	}

	/**
	 * Copies original first and extras after it: outerPlanets plus Pluto gives length 5, with
	 * Pluto at index 4.
	 */
	public static FilterOption[] concatPlanets(FilterOption[] original, FilterOption... extras)
	{
	    FilterOption[] combined = new FilterOption[original.length + extras.length];

	    System.arraycopy(original, 0, combined, 0, original.length);
	    System.arraycopy(extras, 0, combined, original.length, extras.length);

	    return combined;
	}
    	
	/**
	 * Looks up the localized name by ordinal; for example, NEOS (ordinal 3) reads R.string.neos.
	 */
	@Override public String toString() 
	{
		return PlanetsApp.getInstance().getString(this.nameResIds[this.ordinal()]);
	}
}
