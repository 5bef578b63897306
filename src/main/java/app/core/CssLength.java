/*
 * A numeric length paired with a unit code, converted to pixels according to that unit. toPixels
 * and resolveFont map the unit through DefaultValues.ordinal before choosing a factor.
 * resolveWidth, resolveHeight and resolveRelative instead test the raw unit for 9 and otherwise
 * fall back to resolveFont. The render state inside RequestParams supplies the text size and the
 * stroke or fill pattern that relative units scale against.
 */
package app.core;

public final class CssLength implements Cloneable {
    public final float value;
    public final int unit;

    public CssLength(int i, float f) {
        this.value = f;
        this.unit = i;
    }

    /**
     * Needs no context. Ordinals 0 to 2 and unknown ones return the value unchanged; the rest
     * multiply by 96 and divide by a fixed ratio. For example, 72 at ordinal 6 gives 72*96/72 =
     * 96, and 2.54 at ordinal 4 gives 96.
     */
    public final float toPixels() {
        float f;
        float f2;
        switch (DefaultValues.ordinal(this.unit)) {
            case 0:
            case 1:
            case 2:
            default:
                return this.value;
            case 3:
                return this.value * 96.0f;
            case 4:
                f = this.value * 96.0f;
                f2 = 2.54f;
                return f / f2;
            case 5:
                f = this.value * 96.0f;
                f2 = 25.4f;
                return f / f2;
            case 6:
                f = this.value * 96.0f;
                f2 = 72.0f;
                return f / f2;
            case 7:
                f = this.value * 96.0f;
                f2 = 6.0f;
                return f / f2;
        }
    }

    /**
     * For unit 9 the value is a percentage of the stroke pattern, or of the fill pattern when
     * there is no stroke pattern; with neither, the raw value is returned. Equal sides give
     * value*width/100, so 50 of 200 gives 100. Sides 300 and 400 give 50*(500/1.4142)/100, about
     * 176.8.
     */
    public final float resolveWidth(RequestParams requestParams) {
        if (this.unit != 9) {
            return resolveFont(requestParams);
        }
        PatternPaint patternPaint = ((SvgRenderState) requestParams.renderState).strokePattern;
        if (patternPaint == null) {
            patternPaint = ((SvgRenderState) requestParams.renderState).fillPattern;
        }
        float f = this.value;
        if (patternPaint == null) {
            return f;
        }
        float f2 = patternPaint.width;
        float f3 = patternPaint.height;
        // Unequal sides use the normalized diagonal.
        return (f2 == f3 ? f * f2 : f * ((float) (Math.sqrt((f3 * f3) + (f2 * f2)) / 1.414213562373095d))) / 100.0f;
    }

    /**
     * Looks up the pattern the same way as resolveWidth but always scales by height, so 25 with
     * height 80 gives 20. With no pattern the raw value comes back.
     */
    public final float resolveHeight(RequestParams requestParams) {
        if (this.unit != 9) {
            return resolveFont(requestParams);
        }
        PatternPaint patternPaint = ((SvgRenderState) requestParams.renderState).strokePattern;
        if (patternPaint == null) {
            patternPaint = ((SvgRenderState) requestParams.renderState).fillPattern;
        }
        float f = this.value;
        if (patternPaint == null) {
            return f;
        }
        float f2 = patternPaint.height;
        return f * f2 / 100.0f;
    }

    public final boolean isZero() {
        return this.value == 0.0f;
    }

    public final boolean isNegative() {
        return this.value < 0.0f;
    }

    /**
     * For unit 9, f is the reference size, so 10 percent of 250 gives 25. Other units ignore f.
     */
    public final float resolveRelative(RequestParams requestParams, float f) {
        if (this.unit != 9) {
            return resolveFont(requestParams);
        }
        return (this.value * f) / 100.0f;
    }

    /**
     * Ordinal 1 multiplies by the fill paint's text size (1.5 at size 16 gives 24) and ordinal 2
     * by half of it (12). Ordinals 3 to 7 use the same fixed factors as toPixels, and ordinal 8
     * takes a percentage of the pattern width.
     */
    public final float resolveFont(RequestParams requestParams) {
        switch (DefaultValues.ordinal(this.unit)) {
            case 1:
                return ((SvgRenderState) requestParams.renderState).fillPaint.getTextSize() * this.value;
            case 2:
                return (((SvgRenderState) requestParams.renderState).fillPaint.getTextSize() / 2.0f) * this.value;
            case 3:
                return this.value * 96.0f;
            case 4:
                return this.value * 96.0f / 2.54f;
            case 5:
                return this.value * 96.0f / 25.4f;
            case 6:
                return this.value * 96.0f / 72.0f;
            case 7:
                return this.value * 96.0f / 6.0f;
            case 8:
                PatternPaint patternPaint = ((SvgRenderState) requestParams.renderState).strokePattern;
                if (patternPaint == null) {
                    patternPaint = ((SvgRenderState) requestParams.renderState).fillPattern;
                }
                float f = this.value;
                // Without any pattern the value is returned unscaled.
                return patternPaint == null ? f : (f * patternPaint.width) / 100.0f;
            default:
                return this.value;
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append(String.valueOf(this.value));
        int i = this.unit;
        // The suffix comes from the raw unit, not its ordinal: 9 gives percent, 6 gives mm, and
        // values outside 1 to 9 give the text null.
        builder.append(i != 1 ? i != 2 ? i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? i != 8 ? i != 9 ? "null" : "percent" : "" : "" : "mm" : "" : "" : "" : "" : "");
        return builder.toString();
    }

    /**
     * The one-argument form fixes the unit code at 1.
     */
    public CssLength(float f) {
        this.value = f;
        this.unit = 1;
    }
}
