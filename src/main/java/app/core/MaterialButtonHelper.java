/*
 * Builds and updates a MaterialButton's background as a RippleDrawable: its content is an
 * InsetDrawable around a two-layer LayerDrawable, a surface-stroke shape at index 0 and the tinted
 * background shape at index 1, and its mask is a third shape drawable. The public fields are
 * configuration that createBackground reads, so they must be set before it runs; updatePadding
 * triggers it when initialized is false. updateShapes and updateColors later push changed shape or
 * stroke settings into the existing layers through getShapeDrawable, and do nothing before a
 * background exists.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import at.mivania.android.planets.R;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonHelper
{
    public TaskDispatcher elevationOverlay;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public final MaterialButton button;
    public ShapeModel shapeModel;
    public boolean useSurfaceColor;
    public ShapeAppearance shapeAppearance;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public PorterDuff.Mode tintMode;
    public ColorStateList tintList;
    public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    public ShapeModelDrawable maskDrawable;
    public ShapeTheme shapeTheme;
    public boolean initialized;
    public boolean checkable;
    public boolean customized;
    public boolean enabled;
    
    /**
     * Only flags, the button and the shape model are set here; rippleDrawable stays null, so
     * getShapeDrawable returns null until createBackground runs.
     */
    public MaterialButtonHelper(final MaterialButton button, final ShapeModel shapeModel) {
        this.useSurfaceColor = false;
        this.initialized = false;
        this.customized = false;
        this.enabled = true;
        this.button = button;
        this.shapeModel = shapeModel;
    }
    
    // The ripple's first layer is an inset around two layers: surface stroke (0) and background (1)
    public final ShapeModelDrawable getShapeDrawable(final boolean b) {
        // b true returns index 0, false index 1; the casts rely on the exact structure
        // createBackground builds.
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 0) {
            return (ShapeModelDrawable)((LayerDrawable)((InsetDrawable)this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(b ? 0 : 1);
        }
        return null;
    }

    public final void updatePadding(final int insetTop, final int insetBottom) {
        final int paddingStart = this.button.getPaddingStart();
        final int paddingTop = this.button.getPaddingTop();
        final int paddingEnd = this.button.getPaddingEnd();
        final int paddingBottom = this.button.getPaddingBottom();
        // Old insets are read before being overwritten so padding shifts by the difference:
        // paddingTop 20 with insetTop going from 6 to 10 becomes 24.
        final int insetTop2 = this.insetTop;
        final int insetBottom2 = this.insetBottom;
        this.insetBottom = insetBottom;
        this.insetTop = insetTop;
        // The new insets are stored first because createBackground builds its InsetDrawable from
        // these fields.
        if (!this.initialized) {
            this.createBackground();
        }
        // Start and end padding are passed back unchanged; only top and bottom move with the
        // insets.
        this.button.setPaddingRelative(paddingStart, paddingTop + insetTop - insetTop2, paddingEnd, paddingBottom + insetBottom - insetBottom2);
    }

    public final void createBackground() {
        final ShapeModelDrawable shapeDrawable = new ShapeModelDrawable(this.shapeModel);
        if (this.shapeAppearance != null) {
            shapeDrawable.setShapeAppearance(this.shapeAppearance);
        }
        if (this.shapeTheme != null) {
            shapeDrawable.setShapeTheme(this.shapeTheme);
        }
        if (this.elevationOverlay != null) {
            shapeDrawable.elevationOverlay = this.elevationOverlay;
        }
        // The background layer has its elevation overlay initialized from the button's context
        // before its tint and stroke are applied.
        shapeDrawable.initializeElevationOverlay(this.button.getContext());
        shapeDrawable.setTintList(this.tintList);
        if (this.tintMode != null) {
            shapeDrawable.setTintMode(this.tintMode);
        }
        // stroke width and color of the background layer
        shapeDrawable.drawableState.strokeWidth = this.strokeWidth;
        shapeDrawable.invalidateSelf();
        final ShapeDrawableState state = shapeDrawable.drawableState;
        // Colors are compared by reference; onStateChange runs only when a different
        // ColorStateList object is installed, and it is given the drawable's current state.
        if (state.strokeColor != this.strokeColor) {
            state.strokeColor = this.strokeColor;
            shapeDrawable.onStateChange(shapeDrawable.getState());
        }
        final ShapeModelDrawable shapeDrawable2 = new ShapeModelDrawable(this.shapeModel);
        if (this.shapeAppearance != null) {
            shapeDrawable2.setShapeAppearance(this.shapeAppearance);
        }
        if (this.shapeTheme != null) {
            shapeDrawable2.setShapeTheme(this.shapeTheme);
        }
        // This layer has a transparent fill, so only its stroke shows, in colorSurface when
        // useSurfaceColor is set and transparent otherwise.
        shapeDrawable2.setTint(0);
        final int surfaceColor = this.useSurfaceColor ? ByteUtils.resolveColor(this.button, R.attr.colorSurface) : 0;
        shapeDrawable2.drawableState.strokeWidth = this.strokeWidth;
        shapeDrawable2.invalidateSelf();
        final ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
        final ShapeDrawableState state2 = shapeDrawable2.drawableState;
        if (state2.strokeColor != surfaceStroke) {
            state2.strokeColor = surfaceStroke;
            shapeDrawable2.onStateChange(shapeDrawable2.getState());
        }
        final ShapeModelDrawable maskDrawable = this.maskDrawable = new ShapeModelDrawable(this.shapeModel);
        if (this.shapeAppearance != null) {
            maskDrawable.setShapeAppearance(this.shapeAppearance);
        }
        if (this.shapeTheme != null) {
            this.maskDrawable.setShapeTheme(this.shapeTheme);
        }
        // Tint -1 is opaque white (0xFFFFFFFF), so the mask's shape outline bounds the ripple.
        this.maskDrawable.setTint(-1);
        final ColorStateList rippleColor = ColorStateUtils.sanitizeRippleColor(this.rippleColor);
        // Layer order here defines the indices getShapeDrawable reads: shapeDrawable2 at 0,
        // shapeDrawable at 1.
        final LayerDrawable layers = new LayerDrawable(new Drawable[] { shapeDrawable2, shapeDrawable });
        final InsetDrawable insetDrawable = new InsetDrawable(layers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.button.setInternalBackground(this.rippleDrawable = new RippleDrawable(rippleColor, insetDrawable, this.maskDrawable));
        // Elevation and drawable state can only be applied once rippleDrawable is set, because
        // getShapeDrawable reads the layers from it.
        final ShapeModelDrawable shapeDrawable3 = this.getShapeDrawable(false);
        if (shapeDrawable3 != null) {
            shapeDrawable3.setElevation(this.elevation);
            shapeDrawable3.setState(this.button.getDrawableState());
        }
    }

    /**
     * Reapplies shape settings to both layers and the ripple mask; a set shapeAppearance takes
     * precedence over shapeModel, while shapeTheme is added on top when present.
     */
    public final void updateShapes() {
        final ShapeModelDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            if (this.shapeAppearance != null) {
                shapeDrawable.setShapeAppearance(this.shapeAppearance);
            }
            else {
                shapeDrawable.setShapeAppearanceModel(this.shapeModel);
            }
            if (this.shapeTheme != null) {
                shapeDrawable.setShapeTheme(this.shapeTheme);
            }
        }
        final ShapeModelDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable2 != null) {
            if (this.shapeAppearance != null) {
                shapeDrawable2.setShapeAppearance(this.shapeAppearance);
            }
            else {
                shapeDrawable2.setShapeAppearanceModel(this.shapeModel);
            }
            if (this.shapeTheme != null) {
                shapeDrawable2.setShapeTheme(this.shapeTheme);
            }
        }
        // the mask is the last ripple layer: index 2 if present, else index 1
        ShapedDrawable mask;
        // A ripple built by createBackground holds the content and the mask, so there the mask
        // sits at index 1.
        if (this.rippleDrawable != null && this.rippleDrawable.getNumberOfLayers() > 1) {
            if (this.rippleDrawable.getNumberOfLayers() > 2) {
                mask = (ShapedDrawable)this.rippleDrawable.getDrawable(2);
            }
            else {
                mask = (ShapedDrawable)this.rippleDrawable.getDrawable(1);
            }
        }
        else {
            mask = null;
        }
        if (mask != null) {
            // The mask always receives shapeModel; appearance and theme are applied afterwards
            // only when it is a ShapeModelDrawable.
            mask.setShapeAppearanceModel(this.shapeModel);
            if (mask instanceof ShapeModelDrawable) {
                final ShapeModelDrawable shapeDrawable3 = (ShapeModelDrawable)mask;
                if (this.shapeAppearance != null) {
                    shapeDrawable3.setShapeAppearance(this.shapeAppearance);
                }
                if (this.shapeTheme != null) {
                    shapeDrawable3.setShapeTheme(this.shapeTheme);
                }
            }
        }
    }

    /**
     * Pushes current strokeWidth and strokeColor into the background layer, and strokeWidth plus
     * the surface color into the surface layer; the surface layer is updated only when the
     * background layer exists too.
     */
    public final void updateColors() {
        final ShapeModelDrawable shapeDrawable = this.getShapeDrawable(false);
        final ShapeModelDrawable shapeDrawable2 = this.getShapeDrawable(true);
        if (shapeDrawable != null) {
            shapeDrawable.drawableState.strokeWidth = this.strokeWidth;
            shapeDrawable.invalidateSelf();
            final ShapeDrawableState state = shapeDrawable.drawableState;
            if (state.strokeColor != this.strokeColor) {
                state.strokeColor = this.strokeColor;
                shapeDrawable.onStateChange(shapeDrawable.getState());
            }
            if (shapeDrawable2 != null) {
                // colorSurface is resolved again on each call rather than stored.
                final int surfaceColor = this.useSurfaceColor ? ByteUtils.resolveColor(this.button, R.attr.colorSurface) : 0;
                shapeDrawable2.drawableState.strokeWidth = this.strokeWidth;
                shapeDrawable2.invalidateSelf();
                final ColorStateList surfaceStroke = ColorStateList.valueOf(surfaceColor);
                final ShapeDrawableState state2 = shapeDrawable2.drawableState;
                if (state2.strokeColor != surfaceStroke) {
                    state2.strokeColor = surfaceStroke;
                    shapeDrawable2.onStateChange(shapeDrawable2.getState());
                }
            }
        }
    }
}
