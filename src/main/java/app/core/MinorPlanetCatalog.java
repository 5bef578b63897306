/*
 * Builds an in-memory catalog of minor planets from fixed rows of orbital elements, plus a static
 * table of physical data. The constructor parses each of the five row blocks into TwoLineElements
 * objects and stores them, by their key, in one of five insertion-ordered group maps. It then
 * copies references from tnoMap and otherBodyMap into five family maps by name. findBody searches
 * four of the group maps in a fixed order. The planetProperties table is separate from the row
 * blocks: its values line up by position with its own name list. getInstance creates one shared
 * catalog on first use.
 */
package app.core;

import java.util.LinkedHashMap;

public final class MinorPlanetCatalog {

    /**
     * Volatile, so a thread that reads it as non-null outside the lock also sees a fully built
     * catalog; being public and non-final, it can also be assigned directly, bypassing
     * getInstance.
     */
    public static volatile MinorPlanetCatalog instance;

    /**
     * Double-checked creation: the unlocked check skips the lock once the catalog exists, and the
     * second check inside the lock stops two threads that both saw null from each building one.
     * The public constructor still allows other instances.
     */
    public static MinorPlanetCatalog getInstance() {
        if (instance == null) {
            synchronized (MinorPlanetCatalog.class) {
                if (instance == null) {
                    instance = new MinorPlanetCatalog();
                }
            }
        }
        return instance;
    }

    // Orbital elements, one body per row, in MPC orbit format.
    public static final String [] firstBlockRows = {
            "00001    3.53  0.15 K2175 248.40797   73.73770   80.26762   10.58820  0.0783941  0.21429254   2.7656551  0 MPO600179  7283 120 1801-2021 0.51 M-v 30k Pan        0000      (1) Ceres              20210128",
            "00002    4.21  0.15 K2175 230.07780  310.44122  172.91972   34.89867  0.2297622  0.21335178   2.7737791  0 MPO593088  8702 115 1804-2020 0.46 M-c 28k Pan        0000      (2) Pallas             20201105",
            "00004    3.31  0.15 K2175 312.77628  151.01769  103.80605    7.14154  0.0883491  0.27156941   2.3616497  0 MPO600179  7439 106 1821-2021 0.49 M-p 18k Pan        0000      (4) Vesta              20210322",
            "00010    5.55  0.15 K2175 293.54860  312.45452  283.19395    3.83110  0.1118138  0.17693114   3.1424367  0 MPO614063  3637  95 1849-2021 0.59 M-v 3Ek Pan        0000     (10) Hygiea             20210523",
            "00021    7.52  0.15 K2175 191.58285  250.09363   80.86049    3.06359  0.1634741  0.25930822   2.4355209  0 MPO614063  5279  76 1866-2021 0.41 M-v 3Ek Pan        0000     (21) Lutetia            20210523",
            "35357   15.77  0.15 K2175  72.75111   47.12850  229.03403    3.62839  0.1800660  0.29039483   2.2584482  0 MPO600179   949  18 1976-2020 0.50 M-v 3Ek Pan        0000  (35357) Haraldlesch        20200714",
            "F2830   17.40  0.15 K239D  85.94472   66.76546   21.38232    2.09359  0.1121064  0.30379400   2.1915426  0 E2023-E47   681  13 1999-2023 0.58 M-v 3Ek MPCLINUX   0000 (152830) Dinkinesh          20230213"};

    /**
     * Rows loaded into tnoMap; the constructor reads exactly 13 of them.
     */
    public static final String [] secondBlockRows = {
            "D4340   -0.45  0.15 K221L  45.68926  115.19411  110.30102   17.11115  0.2498235  0.00393471  39.7368943  0 MPO647966  9906  96 1914-2021 0.29 M-v 3Ek Pan        000A (134340) Pluto              20210818",
            "90482    2.29  0.15 K221L 183.33691   72.96812  268.66479   20.57912  0.2293150  0.00403156  39.0979380  1 MPO637231  1150  27 1951-2021 0.70 M-v 3Ek Pan        000A  (90482) Orcus              20210611",
            "D6108    0.26  0.15 K221L 218.88618  239.71340  122.12606   28.21247  0.1989365  0.00349650  42.9912511  2 MPO647973  3192  19 1955-2021 0.35 M-v 3Ek Pan        000A (136108) Haumea             20210904",
            "20000    3.78  0.15 K221L 118.82150  264.38112   97.32980   17.19782  0.0578069  0.00352471  42.7615655  2 MPO600179   697  26 1954-2021 0.40 M-v 3Ek Pan        000A  (20000) Varuna             20210307",
            "50000    2.50  0.15 K221L 297.82754  152.91250  189.06154    7.99101  0.0413667  0.00342995  43.5456089  2 MPO647474   665  30 1954-2021 0.48 M-v 3Ek Pan        000A  (50000) Quaoar             20210830",
            "D6472   -0.12  0.15 K221L 167.00792  295.20443   79.47666   29.00208  0.1653925  0.00323482  45.2795717  2 MPO647974  3185  19 1955-2021 0.33 M-v 3Ek Pan        000A (136472) Makemake           20210815",
            "D6199   -1.11  0.15 K221L 207.49515  151.29445   36.03482   43.84507  0.4325419  0.00175504  68.0682135  3 MPO657870  2033  29 1954-2021 0.61 M-v 3Ek Pan        400A (136199) Eris               20211013",
            "90377    1.56  0.15 K221L 358.32835  311.02122  144.21125   11.93112  0.8503769  0.00008547 510.4082945  5 MPO657605   387  22 1990-2021 0.62 M-v 3Ek Pan        400A  (90377) Sedna              20211002",
            "M5088    1.91  0.15 K221L 107.67428  207.52256  336.85964   30.60584  0.4979484  0.00178010  67.4280162  3 MPO658279   394  19 1985-2021 0.57 M-v 3Ek Pan        400A (225088) Gonggong           20211002",
            "K12VB3P  4.09  0.15 K221L   3.51565  293.74318   90.75400   24.07289  0.7012851  0.00022305 269.2752746  4 E2021-W43    36   5 2011-2020 0.24 M-v 3Ek MPCLINUX   000A          2012 VP113         20200205",
            "m6958   11.1   0.15 K20CH 316.89177  176.26044  159.08885    2.44806  0.0439156  0.00330802  44.6091963  2 MPO398908   108   3 2014-2016 0.02 M-v 38h MPCW       400A (486958) Arrokoth           20161024",
            "U7261    3.64  0.15 K25BL 229.88153  215.21563  216.18632   17.70396  0.1486950  0.00367399  41.5953164  1 MPO916462   149  25 1954-2023 0.52 M-v 3Ek MPCLINUX   000A (307261) Mani               20230703",
            "C0347    4.29  0.15 K221L 124.36754  313.32432  279.97760   23.92362  0.1025627  0.00357795  42.3363593  1 MPO657781   319  24 1982-2021 0.75 M-v 3Ek Pan        000A (120347) Salacia            20211011"};

    /**
     * Rows loaded into otherBodyMap, which together with tnoMap feeds the family maps; 17 are
     * read.
     */
    public static final String [] thirdBlockRows = {
            "28978    3.6   0.15 K194R 287.07776  298.21839   70.98840   19.57756  0.2434759  0.00392677  39.7904889  1 MPO452577   171  19 1982-2018 0.29 M-v 38h MPCLINUX   000A  (28978) Ixion              20180620",
            "38628    4.84  0.15 K221L   9.70561   68.41739  169.45726   15.47497  0.2775207  0.00396691  39.5215725  2 MPO647390   772  22 1996-2021 0.48 M-v 3Ek Pan        000A  (38628) Huya               20210907",
            "K8996    3.72  0.15 K25BL 242.80824   14.40331  251.87287   13.54523  0.1748336  0.00395099  39.6276645  1 MPO915881   505  23 1996-2025 0.69 M-v 3Ek MPCLINUX   000A (208996) Achlys             20250326",
            "15760    7.3   0.15 K221L  33.34597    3.56645  359.24238    2.17808  0.0750607  0.00335657  44.1779772  1 MPO531191   106  16 1992-2019 0.60 M-v 38h MPCW       000A  (15760) Albion             20190102",
            "19521    4.64  0.15 K221L 346.19585   56.00141   49.92472   12.02463  0.1015474  0.00319365  45.6679582  3 MPO600179   164  19 1991-2021 0.53 M-v 3Ek Pan        400A  (19521) Chaos              20210111",
            "H4567    3.4   0.15 K221L 275.76092  181.50014  184.27395   21.51962  0.1452219  0.00316542  45.9389999  1 MPO469872   256  23 1980-2019 0.28 M-v 38h MPCLINUX   000A (174567) Varda              20190504",
            "84522    3.9   0.15 K194R 324.51605   87.18917   23.88088   35.08227  0.2897172  0.00241792  54.9762647  2 MPO453274   120  14 2000-2018 0.39 M-v 38h MPCLINUX   000A  (84522) 2002 TC302         20180128",
            "K04XJ0R  4.3   0.15 K194R 277.06421  285.55003  252.40141   46.79343  0.1073786  0.00227494  57.2561486  1 MPO456527   114  14 2002-2017 0.17 M-v 38h MPCLINUX   040A          2004 XR190         20170901",
            "15874    5.46  0.15 K221L   9.73742  184.35233  217.70403   23.95981  0.5823488  0.00128637  83.7322602  1 MPO657072   449  22 1996-2021 0.63 M-v 3Ek Pan        000A  (15874) 1996 TL66          20211017",
            "65489    6.45  0.15 K221L  11.82721  319.43862  172.16861   22.32789  0.8207753  0.00099447  99.4051534  4 MPO594113   223  23 1987-2020 0.55 M-v 3Ek Pan        400A  (65489) Ceto               20200512",
            "K18V18G  3.94  0.15 K232P 157.02012   17.81720  245.27567   24.18024  0.5278307  0.00132858  81.9489096  6 MPO687843    33   5 2005-2020 0.51 M-v 3Ek MPCLINUX   000A          2018 VG18          20200116",
            "K18A37G  4.22  0.15 K232P 156.31723  241.40570   67.77573   18.54224  0.6584832  0.00135008  81.0766930  9 MPO641000     9   3 2018-2020 0.61 M-v 3Ek MPCLINUX   000A          2018 AG37          20200125",
            "s1132    5.5   0.15 K20CH 359.48270  117.74884  300.78270   11.65476  0.9441282  0.00002476 1165.920567  1 MPO477933    33   4 2015-2018 0.18 M-v 38h Williams   000A (541132) Leleakuhonua       20181017",
            "K13S99Y  6.7   0.15 K205V 359.37378   31.84819   29.51088    4.22225  0.9315836  0.00004979 731.8137064  1 MPO405043    33   4 2013-2016 0.13 M-v 38h MPCW       040A          2013 SY99          20161104",
            "K13F28T  7.2   0.15 K221L 357.21081   41.01239  217.71044   17.39931  0.8501166  0.00020014 289.4506319  1 MPO623758    18   5 2013-2021 0.14 M-v 38h Veres      000A          2013 FT28          20210320",
            "K23K14Q  6.77  0.15 K25BL 356.47828  198.83085   72.07278   11.00613  0.7322460  0.00025529 246.1022534  7 MPO913618    24   5 2005-2024 0.12 M-v 3Ek MPCLINUX   000A          2023 KQ14          20240704",
            "K14F72E  6.1   0.15 K205V   0.39037  133.88113  336.94441   20.68415  0.9734979  0.00001949 1367.631118    MPO456887    18   4 2014-2018 0.22 M-v 38h MPCLINUX   000A          2014 FE72          20180515"};

    /**
     * Rows loaded into nearEarthMap; 12 are read.
     */
    public static final String [] fourthBlockRows = {
            "99942   18.94  0.15 K221L 195.65445  126.59595  203.96138    3.33895  0.1913839  1.11202919   0.9226959  0 MPO657676  7872  11 2004-2021 0.41 M-v 3Ek Pan        8802  (99942) Apophis            20210520",
            "29075   17.28  0.15 K25BL  41.32333  224.83292  356.54415   12.15494  0.5075050  0.44521202   1.6986013  0 E2025-UJ7  1111  18 1950-2025 0.72 M-v 3Ek MPCORBFIT  9803  (29075) 1950 DA            20250428",
            "89959   16.4   0.15 K194R  64.34727  300.67266  132.05502   42.33874  0.5288348  0.43118298   1.7352484  0 MPO453337   576  13 1954-2018 0.49 M-v 3Eh MPCLINUX   9803  (89959) 2002 NT7           20180821",
            "A1955   20.68  0.15 K25BL 267.46894   66.40729    1.96896    6.03279  0.2036974  0.82488814   1.1260025  0 MPO915124   590   7 1999-2025 0.68 M-v 3Ek MPCLINUX   8803 (101955) Bennu              20250428",
            "K07VJ1E 23.6   0.15 K145N 144.29405  254.02750  244.36322    5.39397  0.6287664  0.37225405   1.9138582  6 MPO130334    66   1   13 days 0.59 M-v 3Eh MPCADO     2803          2007 VE191         20071128",
            "K01Q96J 22.27  0.15 K239D 327.44494  121.89292  338.52001    5.87131  0.7969744  0.49055950   1.5922390  1 E2023-OB0    78   3 2001-2021 0.43 M-v 3Ek Bell       0803          2001 QJ96          20210903",
            "G2173   19.39  0.15 K221L 289.01114  211.61216  251.30563    5.86589  0.1910464  0.75827910   1.1910134  0 MPO637884  2092   7 1986-2021 0.54 M-v 3Ek Pan        8803 (162173) Ryugu              20210621",
            "25143   18.96  0.15 K221L 215.75401  162.79900   69.07578    1.62127  0.2801454  0.64686860   1.3241139  0 MPO657163  1093  11 1998-2021 0.52 M-v 3Ek Pan        8803  (25143) Itokawa            20211013",
            "65803   18.11  0.15 K239D 152.70471  319.57860   72.98787    3.41415  0.3832648  0.46814517   1.6426651  0 E2023-Q13  5324  15 1996-2023 0.67 M-v 3Ek MPCLINUX   9804  (65803) Didymos            20230612",
            "K23D00W 24.29  0.15 K232P 120.03367   40.45106  326.14276    5.81069  0.3964629  1.32770279   0.8198520  6 E2023-F16   110   1   18 days 0.64 M-v 3Ek MPCLINUX   0802          2023 DW            20230315",
            "K24Y04R 23.95  0.15 K2555  40.40291  134.36137  271.36563    3.40817  0.6615462  0.24698806   2.5158538  5 E2025-E10   465   1   66 days 0.43 M-v 3Ek MPCLINUX   0803          2024 YR4           20250301",
            "K23T04L 20.05  0.15 K25BL  90.24375   89.11180  195.74786   60.69819  0.5796997  0.54440218   1.4854435  1 MPO919154   127   3 2016-2025 0.73 M-v 3Ek MPCLINUX   8803          2023 TL4           20250324"};

    /**
     * Rows loaded into centaurMap; 6 are read.
     */
    public static final String [] fifthBlockRows = {
            "10199    6.7   0.15 K194R  86.73971  243.35824  300.43254   23.35855  0.1706172  0.01563165  15.8416187  0 MPO452314   636  22 1988-2018 0.47 M-v 38h MPCLINUX   000A  (10199) Chariklo           20180916",
            "05145    7.1   0.15 K194R 108.15790  355.04148  119.42146   24.62977  0.5695319  0.01070256  20.3928408  0 MPO445305   325  22 1977-2016 0.57 M-v 38h MPCLINUX   000A   (5145) Pholus             20160529",
            "02060    5.8   0.15 K194R 165.05321  339.81611  209.21442    6.94670  0.3804488  0.01950263  13.6691200  0 MPO452189  2104  49 1895-2018 0.47 M-v 38h MPCLINUX   000A   (2060) Chiron             20180921",
            "95626    6.9   0.15 K194R 359.07879  155.30313  107.30914   15.00577  0.2255643  0.00878763  23.2570587  0 MPO417477   262  18 1995-2017 0.29 M-v 38h MPCLINUX   000A  (95626) 2002 GZ32          20170525",
            "07066    9.6   0.15 K194R  80.03169  170.96189   31.18293   15.66300  0.5189350  0.00805769  24.6412374  1 MPO135426   105   9 1993-2004 0.48 M-v 38h MPCW       400A   (7066) Nessus             20040526",
            "54598    7.5   0.15 K194R 312.34254  153.62849  337.77583   20.74462  0.1991898  0.01479569  16.4328381  0 MPO452912   288  19 1975-2018 0.42 M-v 38h MPCLINUX   000A  (54598) Bienor             20180921"};


    /**
     * Shared by all instances and built once when the class loads. Its 44 names follow their own
     * order, not row order: Vesta is first here while Ceres leads firstBlockRows. Some row bodies,
     * such as Didymos or 2013 FT28, have no name here.
     */
    public static final PlanetProperties planetProperties = new PlanetProperties(
            "Vesta", "Ceres", "Pallas", "Hygiea", "Lutetia", "Pluto", "Orcus", "Haumea", "Varuna", "Quaoar",
            "Makemake", "Gonggong", "Eris", "2012 VP113", "Sedna", "Arrokoth", "Salacia", "Mani", "Ixion",
            "Huya", "Achlys", "Chaos", "Varda", "Albion", "2013 SY99", "Leleakuhonua", "2002 TC302", "2004 XR190",
            "1996 TL66", "Ceto", "2018 VG18", "2018 AG37", "Apophis", "Bennu", "2002 NT7", "1950 DA", "Ryugu",
            "Itokawa", "Chariklo", "Pholus", "Chiron", "2002 GZ32", "Nessus", "Bienor");

    // Physical data, in the same order as the names above; null where unknown.
    static {
        // Each value list needs one entry per name, 44 in all, matched by position; e.g. position
        // 1 is Ceres, giving 476.2 km, and position 32 is Apophis, giving 0.185 km.
        planetProperties.putValues("radiusInKm",
                262.7, 476.2, 272.0, 215.5, 49.2, 1189.9, 407.0, 650.0, 334.0, 445.0,
                715.0, 640.0, 1163.0, 225.0, 497.5, 17.5, 427.0, 467.0, 308.5, 203.0,
                386.0, 300.0, 358.3, 84.0, 125.0, 150.0, 292.0, 280.5, 169.5, 111.5,
                656.0, 634.0, 0.185, 0.246, 1.0, 0.55, 0.45, 0.175, 124,
                95, 109, 96, 30, 104);
        // A null marks an unknown mass but still takes its slot: position 13, 2012 VP113, stays
        // null and Sedna at 14 gets 1E21 kg. Dropping a null would shift every later value onto
        // the wrong body.
        planetProperties.putValues("massInKg",
                2.59076E20, 9.43E20, 2.11E20, 8.67E19, 1.7E18, 1.303E22, 6.41E20, 4.006E21, 3.7E20, 1.4E21,
                4E21, 1.81E21, 1.67E22, null, 1E21, null, 4.2E20, null, null, null,
                null, null, 2.664E20, null, null, null, null, null, null, 5.4E18,
                null, null, 6.1E10, 6.2E10, null, 2E12, 4.5E11, 3.51E10, null, null,
                2.7E18, null, null, null);
        // Periods are in days; e.g. Gonggong at position 11 has 1.8670833333333334 days, which is
        // 44.81 hours.
        planetProperties.putValues("rotationPeriodInDays",
                0.2226, 0.3781, 0.32555089, 1.15, 0.3402, 6.38723, 0.5495, 0.163146, 0.26432, 0.73662,
                0.32379166666666664, 1.8670833333333334, 1.0791666666666666, null, 0.428, null, 0.254, null,
                0.5166666666666667, 0.22, 0.27958333333333335, null, 0.23375, null, null, null,
                0.22541666666666668, null, 0.5, 0.18458333333333332, null, null, 1.2666666666666666, 0.1787,
                null, 0.08839999999999999, 0.31779166666666664, 0.5055, 0.29183333333333333,
                0.41583333333333333, 0.24658333333333335, 0.241, null, 0.381);
        // Only six symbol strings are given; the null fifth entry falls on Lutetia's position in
        // the name list.
        planetProperties.putSymbols("\u26b6", "\u26b3", "\u26b4", "\u2695", null, "\u2647");
    }

    /**
     * Group maps keyed by each element object's key. Iteration follows row order, and a repeated
     * key would replace the earlier value while keeping its first position.
     */
    public final LinkedHashMap mainBeltMap = new LinkedHashMap();
    public final LinkedHashMap tnoMap = new LinkedHashMap();
    public final LinkedHashMap nearEarthMap = new LinkedHashMap();
    public final LinkedHashMap centaurMap = new LinkedHashMap();

    /**
     * Holds thirdBlockRows. findBody never looks here, so these bodies are reached only through
     * this map or the family maps.
     */
    public final LinkedHashMap otherBodyMap = new LinkedHashMap();

    /**
     * Family subsets filled by addNamedBodies. They hold the same Statistic objects as tnoMap
     * and otherBodyMap, not copies.
     */
    public final LinkedHashMap plutinoMap = new LinkedHashMap();
    public final LinkedHashMap classicalKbMap = new LinkedHashMap();
    public final LinkedHashMap haumeaMap = new LinkedHashMap();
    public final LinkedHashMap eridMap = new LinkedHashMap();
    public final LinkedHashMap sednoidMap = new LinkedHashMap();

    /**
     * Fills the five group maps first, then the family maps; the family step must come after all
     * five loops, since addNamedBodies reads tnoMap and otherBodyMap.
     */
    public MinorPlanetCatalog() {
        // Loop bounds are fixed counts equal to the current array lengths: a row added without
        // raising the bound stays unloaded, and a shorter array would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0;i < 7; ++i ) {
            String str = firstBlockRows[i];
            Statistic eph = new TwoLineElements(str);
            // Lookups by body name, here and in addNamedBodies, succeed only where this key equals
            // that name.
            mainBeltMap.put(eph.key, eph);
        }
        for (int i = 0;i < 13; ++i ) {
            String str = secondBlockRows[i];
            Statistic eph = new TwoLineElements(str);
            tnoMap.put(eph.key, eph);
        }
        for (int i = 0;i < 12; ++i ) {
            String str = fourthBlockRows[i];
            Statistic eph = new TwoLineElements(str);
            nearEarthMap.put(eph.key, eph);
        }
        for (int i = 0;i < 6; ++i ) {
            String str = fifthBlockRows[i];
            Statistic eph = new TwoLineElements(str);
            centaurMap.put(eph.key, eph);
        }
        // thirdBlockRows goes in last, but still before any addNamedBodies call.
        for (int i = 0;i < 17; ++i ) {
            String str = thirdBlockRows[i];
            Statistic eph = new TwoLineElements(str);
            otherBodyMap.put(eph.key, eph);
        }

        // Pluto and Orcus come from tnoMap; Ixion, Huya and Achlys from otherBodyMap.
        addNamedBodies(plutinoMap,
                "Pluto", "Orcus", "Ixion", "Huya", "Achlys");

        // Varuna through Salacia come from tnoMap; Albion, Varda and Chaos from otherBodyMap.
        addNamedBodies(classicalKbMap,
                "Varuna", "Quaoar", "Makemake", "Arrokoth",
                "Mani", "Salacia", "Albion", "Varda", "Chaos");

        addNamedBodies(haumeaMap,
                "Haumea");

        // Eris and Gonggong come from tnoMap, the other six from otherBodyMap.
        addNamedBodies(eridMap,
                "Eris", "Gonggong", "2002 TC302", "2004 XR190",
                "1996 TL66", "Ceto", "2018 VG18", "2018 AG37");

        // 2012 VP113 and Sedna come from tnoMap, the rest from otherBodyMap.
        addNamedBodies(sednoidMap,
                "2012 VP113", "Sedna", "Leleakuhonua", "2013 SY99",
                "2013 FT28", "2014 FE72", "2023 KQ14");
    }
    /**
     * Stores references, not copies, into target in the order given. tnoMap is checked first, so a
     * name present in both maps takes the tnoMap entry; a name found in neither is skipped without
     * error, leaving target shorter. Passing a name already in target replaces its value but keeps
     * its position.
     */
    public final void addNamedBodies(LinkedHashMap target, String... names) {
        for (String name : names) {
            // The maps are raw, so this cast is checked only at run time; a value that is not a
            // Statistic would throw ClassCastException.
            Statistic eph = (Statistic) tnoMap.get(name);
            if (eph != null) {
                target.put(name, eph);
            } else {
                eph = (Statistic) otherBodyMap.get(name);
                if (eph != null) {
                    target.put(name, eph);
                }
            }
        }
    }
    /**
     * Checks mainBeltMap, tnoMap, nearEarthMap and centaurMap in that order and returns the first
     * match. otherBodyMap and the family maps are not searched, so a name held only in
     * otherBodyMap, as Ixion is if keyed by name, ends in an IllegalArgumentException with no
     * message.
     */
    public final Statistic findBody(String name) {
        if (mainBeltMap.containsKey(name)) {
            return (Statistic) mainBeltMap.get(name);
        }
        if (tnoMap.containsKey(name)) {
            return (Statistic) tnoMap.get(name);
        }
        if (nearEarthMap.containsKey(name)) {
            return (Statistic) nearEarthMap.get(name);
        }
        if (!centaurMap.containsKey(name)) {
            throw new IllegalArgumentException();
        }
        return (Statistic) centaurMap.get(name);
    }
}
