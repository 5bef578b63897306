/*
 * Parses one fixed-width text record into a Statistic: a designation string, a catalog number,
 * eight doubles and two trailing values, all read from fixed column ranges. base62Value and
 * digitValue turn single characters into numbers for the catalog number and the date field.
 */
package app.core;

public final class TwoLineElements extends Statistic {
    public TwoLineElements(final String tleLine) {
        // The line must reach column 194, or substring throws. The eighth value is a Julian date:
        // the year is 100 times digitValue of the field's first character plus the next two
        // digits, and month and day are single digitValue characters, so 'K' gives 20 and 'A'
        // gives 10.
        super(
                substringTrimmed(176, 194, tleLine),
                catalogNumber(tleLine),
                new double[]
                   {
                    Double.parseDouble(substringTrimmed(93, 103, tleLine)),
                    Double.parseDouble(tleLine.substring(70, 79).trim()),
                    Double.parseDouble(tleLine.substring(26, 35).trim()),
                    Double.parseDouble(tleLine.substring(80, 91).trim()) * 36525.0,
                    Double.parseDouble(tleLine.substring(48, 57).trim()),
                    Double.parseDouble(tleLine.substring(59, 68).trim()),
                    Double.parseDouble(tleLine.substring(37, 46).trim()),
                    TimeUtil.toJulian(TimeUtil.dateOf(Integer.parseInt(tleLine.substring(20, 25).trim().substring(1, 3))  + 100 * digitValue(tleLine.substring(20, 25).trim().charAt(0)), digitValue(tleLine.substring(20, 25).trim().charAt(3)), digitValue(tleLine.substring(20, 25).trim().charAt(4)), 0, 0))
                   },
                Double.parseDouble(tleLine.substring(8, 13).trim()),
                Double.parseDouble(tleLine.substring(14, 19).trim())
        );
    }

    /**
     * Digits give 0 to 9, uppercase letters 10 to 35, lowercase letters 36 to 61, and anything
     * else 0.
     */
    public static int base62Value(final char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        } else if ('A' <= c && c <= 'Z') {
            return c - 'A' + 0xA;
        } else if ('a' <= c && c <= 'z') {
            return c - 'a' + 0x24;
        }

        return 0;
    }

    /**
     * Same as base62Value, except that lowercase letters give 0.
     */
    public static int digitValue(final char c) {
        if ('0' <= c && c <= '9') {
            return c - '0';
        } else if ('A' <= c && c <= 'Z') {
            return c - 'A' + 0xA;
        }

        return 0;
    }

    /**
     * Takes 1-based inclusive columns: (93, 103) reads indexes 92 to 102.
     */
    public static String substringTrimmed(int b, int e, final String line) {
        return line.substring(b - 1, e).trim();
    }

    private static Integer catalogNumber(final String tleLine) {
        Integer number;

        try {
            final String catNumberString = tleLine.substring(0, 5).trim();
            final char   catNumberFirstChar = tleLine.charAt(0);

            if (('0' <= catNumberFirstChar && catNumberFirstChar <= '9') ||
                ('A' <= catNumberFirstChar && catNumberFirstChar <= 'Z') ||
                ('a' <= catNumberFirstChar && catNumberFirstChar <= 'z')) {
                // For example, "A1234" gives 10 * 10000 + 1234 = 101234, and a digit lead such as
                // "12345" gives 10000 + 2345 = 12345.
                number = 10000 * base62Value(catNumberFirstChar) +
                         Integer.parseInt(catNumberString.substring(1));
            } else if (catNumberFirstChar == '~') {
                 // Treats the next four characters as base-62 digits weighted by 62 cubed, 62
                 // squared, 62 and 1, plus 620000; "~0001" gives 620001.
                 number = 238328 * base62Value(tleLine.charAt(1)) +
                            3844 * base62Value(tleLine.charAt(2)) +
                              62 * base62Value(tleLine.charAt(3)) +
                                   base62Value(tleLine.charAt(4)) + 620000;
            } else {
                number = null;
            }
        } catch (Exception e) {
            number = null;
        }

        return number;
    }
}
