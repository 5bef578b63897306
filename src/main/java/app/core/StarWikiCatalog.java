/*
 * Maps string resource ids to star-system names through one lazily built instance. getInstance()
 * creates it on first use under a class lock and fills it by calling put once per row of entries,
 * with the row's resource id and then its name. Later calls return the same instance, so changes
 * made to entries after that have no effect.
 */
package app.core;

import at.mivania.android.planets.R;

public final class StarWikiCatalog extends StubFactory {
    /**
     * Volatile, so a thread that sees a non-null instance also sees every put made before it was
     * published.
     */
    public static volatile StarWikiCatalog instance;

    /**
     * Each row is a name and its resource id; the id is read back through Number, so it must be
     * numeric, and the name through toString.
     */
    public static final Object[][] entries = {
            { "Solar System", R.string.wikipediaSolarSystem },
            { "Alpha Centauri", R.string.wikipediaAlphaCentauri },
            { "Barnard's Star", R.string.wikipediaBarnardsStar },
            { "Wolf 359", R.string.wikipediaWolf359 },
            { "Lalande 21185", R.string.wikipediaLalande21185 },
            { "Sirius", R.string.wikipediaSirius },
            { "Luyten 726-8", R.string.wikipediaLuyten7268 },
            { "Ross 154", R.string.wikipediaRoss154 },
            { "Ross 248", R.string.wikipediaRoss248 },
            { "Epsilon Eridani", R.string.wikipediaEpsilonEridani },
            { "Lacaille 9352", R.string.wikipediaLacaille9352 },
            { "Ross 128", R.string.wikipediaRoss128 },
            { "EZ Aquarii", R.string.wikipediaEZAquarii },
            { "61 Cygni", R.string.wikipedia61Cygni },
            { "Procyon", R.string.wikipediaProcyon },
            { "Struve 2398", R.string.wikipediaStruve2398 },
            { "Groombridge 34", R.string.wikipediaGroombridge34 },
            { "DX Cancri", R.string.wikipediaDXCancri },
            { "Tau Ceti", R.string.wikipediaTauCeti },
            { "Epsilon Indi", R.string.wikipediaEpsilonIndi },
            { "Gliese 1061", R.string.wikipediaGJ1061 },
            { "YZ Ceti", R.string.wikipediaYZCeti },
            { "Luyten's Star", R.string.wikipediaLuytensStar },
            { "Teegarden's Star", R.string.wikipediaTeegardensStar },
            { "Wolf 1061", R.string.wikipediaWolf1061 },
            { "Gliese 1002", R.string.wikipediaGliese1002 },
            { "Gliese 682", R.string.wikipediaGliese682 },
            { "Gliese 581", R.string.wikipediaGliese581 },
            { "Gliese 667", R.string.wikipediaGliese667 },
            { "Trappist-1", R.string.wikipediaTrappist1 },
            { "TOI-700", R.string.wikipediaTOI700 },
            { "HD 110067", R.string.wikipediaHD110067 },
            { "LP 890-9", R.string.wikipediaLP8909 },
            { "K2-18", R.string.wikipediaK218 },
            { "K2-3", R.string.wikipediaK23 },
            { "K2-72", R.string.wikipediaK272 },
            { "Kepler-186", R.string.wikipediaKepler186 },
    };

    public StarWikiCatalog(WorkInfoMapper workInfoMapper)
    {
        super(workInfoMapper);
    }

    public static StarWikiCatalog getInstance() {
        // The unlocked check skips the lock once the instance is built; the second check, under
        // the lock, stops two threads that both saw null from building it twice.
        if(instance == null) {
            synchronized (StarWikiCatalog.class) {
                if(instance == null) {
                    StarWikiCatalog inst = new StarWikiCatalog(new WorkInfoMapper(2));

                    Object[][] inputData = entries;
                    for(int i=0; i<inputData.length; i++) {
                        String name = inputData[i][0].toString();
                        inst.put(((Number)inputData[i][1]).intValue(), name);
                    }

                    // Published only after it is filled, so no thread gets a half-filled catalog.
                    instance = inst;
                }
            }
        }

        return instance;
    }
}
