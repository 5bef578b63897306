/*
 * Derives, once at class load, one immutable set of color-appearance viewing parameters from
 * ColorMath's white point, white luminance and CAT02 matrix, and exposes it as DEFAULT. The static
 * block must run in order: white cone responses, degree of adaptation, per-channel factors,
 * luminance adaptation, induction terms, then the achromatic white, which uses all of them.
 */
package app.core;

public final class ColorAppearance {

    public static final ColorAppearance DEFAULT;

    public final float backgroundRatio;

    public final float achromaticWhite;

    public final float backgroundInduction;

    public final float chromaticInduction;

    public final float surroundFactor;

    public final float chromaticSurround;

    public final float[] rgbFactors;

    public final float luminanceAdaptation;

    public final float luminanceAdaptationRoot;

    public final float exponentBase;

    static {
        float[] whitePoint = ColorMath.d65WhitePoint;
        // Scales the white luminance by 0.6366 (63.66 / 100); this scaled value, not the raw one,
        // drives the adaptation terms below.
        float whiteLuminance = (float) (ColorMath.whiteLuminance() * 63.66197723675813d / 100.0d);
        float[][] cat02Forward = ColorMath.cat02Forward;
        float whiteX = whitePoint[0];
        float whiteY = whitePoint[1];
        float whiteZ = whitePoint[2];
        float[] row0 = cat02Forward[0];
        float redWhite = row0[0] * whiteX + row0[1] * whiteY + row0[2] * whiteZ;
        float[] row1 = cat02Forward[1];
        float greenWhite = row1[0] * whiteX + row1[1] * whiteY + row1[2] * whiteZ;
        float[] row2 = cat02Forward[2];
        float blueWhite = whiteX * row2[0] + whiteY * row2[1] + whiteZ * row2[2];
        // The condition compares two constants and is always true, so surroundFactor is always
        // 0.69.
        float surroundFactor = 1.0f >= 0.9d ? 0.69f : 0.655f;
        // Degree of adaptation: for a scaled luminance of 0 it is 1 − 0.634 × 0.278 ≈ 0.824; the
        // clamp keeps any result within 0 to 1.
        float expDerivedFactor = (1.0f - (float) Math.exp((-whiteLuminance - 42.0f) / 92.0f) * 0.2777778f) * 1.0f;
        if (expDerivedFactor > 1.0d) {
            expDerivedFactor = 1.0f;
        } else if (expDerivedFactor < 0.0d) {
            expDerivedFactor = 0.0f;
        }
        // Blends full and no adaptation: with D = 0.824 and redWhite = 95, 100/95 × 0.824 + 0.176
        // ≈ 1.043; D = 0 gives exactly 1.
        float redFactor = 100.0f / redWhite * expDerivedFactor + 1.0f - expDerivedFactor;
        float greenFactor = 100.0f / greenWhite * expDerivedFactor + 1.0f - expDerivedFactor;
        float blueFactor = 100.0f / blueWhite * expDerivedFactor + 1.0f - expDerivedFactor;
        float[] rgbFactors = {redFactor, greenFactor, blueFactor};
        float inverse = 1.0f / (5.0f * whiteLuminance + 1.0f);
        float inverse4 = inverse * inverse * inverse * inverse;
        float oneMinusInverse4 = 1.0f - inverse4;
        // For a scaled luminance of 50, inverse is 1/251, inverse4 is about 2.5e−10, and the
        // result is nearly 0.1 × cbrt(250) ≈ 0.630.
        float luminanceAdaptation = 0.1f * oneMinusInverse4 * oneMinusInverse4 * (float) Math.cbrt(whiteLuminance * 5.0d) + inverse4 * whiteLuminance;
        // Uses the raw white luminance, unlike the adaptation terms above.
        float backgroundRatio = ColorMath.whiteLuminance() / whitePoint[1];
        double ratio = backgroundRatio;
        float exponentBase = (float) Math.sqrt(ratio) + 1.48f;
        // This one value is later passed as both backgroundInduction and chromaticInduction.
        float induction = 0.725f / (float) Math.pow(ratio, 0.2d);
        float[] adapted = {(float) Math.pow(rgbFactors[0] * luminanceAdaptation * redWhite / 100.0d, 0.42d),
                (float) Math.pow(rgbFactors[1] * luminanceAdaptation * greenWhite / 100.0d, 0.42d),
                (float) Math.pow(rgbFactors[2] * luminanceAdaptation * blueWhite / 100.0d, 0.42d)};
        float adaptedRed = adapted[0];
        float adaptedGreen = adapted[1];
        float adaptedBlue = adapted[2];
        // Compresses each response as 400x / (x + 27.13): x = 27.13 gives 200, and any positive x
        // stays below 400.
        float[] compressed = {adaptedRed * 400.0f / (adaptedRed + 27.13f), adaptedGreen * 400.0f / (adaptedGreen + 27.13f), 400.0f * adaptedBlue / (adaptedBlue + 27.13f)};
        float weightedSum = compressed[0] * 2.0f + compressed[1];
        // Red counts twice, green once and blue 0.05 before the induction factor is applied.
        float achromaticWhite = (compressed[2] * 0.05f + weightedSum) * induction;
        DEFAULT = new ColorAppearance(backgroundRatio, achromaticWhite, induction, induction, surroundFactor, 1.0f, rgbFactors, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25d), exponentBase);
    }

    public ColorAppearance(float backgroundRatio, float achromaticWhite, float backgroundInduction, float chromaticInduction, float surroundFactor, float chromaticSurround, float[] rgbFactors, float luminanceAdaptation, float luminanceAdaptationRoot, float exponentBase) {
        this.backgroundRatio = backgroundRatio;
        this.achromaticWhite = achromaticWhite;
        this.backgroundInduction = backgroundInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.chromaticSurround = chromaticSurround;
        // Keeps the caller's array itself, so later writes to that array change this instance.
        this.rgbFactors = rgbFactors;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.exponentBase = exponentBase;
    }
}
