/*
 * A base class that puts an anchor view and a footer content view, made by the subclass's
 * createContent, into one container. attach follows one of two paths. With a CoordinatorLayout, a
 * FooterBehavior moves the content and an InsetsListener receives window insets. With a
 * RelativeLayout, the content sits centred in an InsetFrameLayout on one edge while the anchor
 * takes the rest. The edge comes from getPlacement, and both paths call the subclass's
 * refreshLayout once the views are added. The constructor never calls attach; a subclass does, as
 * CompactFooter does.
 */
package app.core;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import at.mivania.util.gui.control.fam.FooterBehavior;

public abstract class FooterLayout {

    public final HostContext context;
    public final View anchor;
    /**
     * Passed through DefaultValues.ordinalOf in getPadding; ordinals 0 to 3 give 0, 8, 16 or 56
     * dp.
     */
    public final int sizeMode;
    public final String tag;
    /**
     * Null until attach stores the LayoutSpec returned by createContent.
     */
    public LayoutSpec content = null;
    public WindowInsets insets = null;
    /**
     * Created in the constructor according to useCoordinator. With a coordinator and NORTH
     * placement, attach replaces it with a FooterWrapper around the original container, so callers
     * should read it after attach.
     */
    public ViewGroup container;
    public final boolean useCoordinator;

    public FooterLayout(final HostContext context, View anchor, String tag, boolean useCoordinator, int sizeMode) {
        this.useCoordinator = useCoordinator;
        this.container = useCoordinator ? new CoordinatorLayout(context, null) : new RelativeLayout(context);
        this.context = context;
        this.anchor = anchor;
        this.tag = tag;
        this.sizeMode = sizeMode;
    }

    /**
     * Both offsets are divided by the pixel size of one dp, which turns pixels into dp; for
     * example, 48 px at density 3.0 becomes 16 dp.
     */
    public static ViewGroup createWrapper(final HostContext context, ContainerFrameLayout content, int leftOffset, int rightOffset, boolean includeLeft, boolean includeRight) {
        ViewGroup m;
        // A MarginWrapperLayout is used when at least one side is included.
        if (includeLeft || includeRight)
            m = new MarginWrapperLayout( context, content, leftOffset / TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics() ), includeLeft, rightOffset / TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics() ), true, includeRight );
        else {
            // When neither side is included, leftOffset becomes the top margin and rightOffset the
            // bottom margin of a black RelativeLayout. That layout's tag points at the content.
            RelativeLayout wrapper = new RelativeLayout( context );
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
            params.topMargin = leftOffset;
            params.bottomMargin = rightOffset;
            wrapper.addView( content, params );
            wrapper.setTag( content );
            wrapper.setBackgroundColor( Color.BLACK );
            m = wrapper;
        }
        return m;
    }

    public final int getPadding() {
        // Each ordinal gives a fixed dp amount rounded to whole pixels; ordinal 2 at density 2.0
        // gives 32 px.
        switch (DefaultValues.ordinalOf( sizeMode )) {
            case 0:
                return 0;
            case 1:
                return Math.round( DimensUtils.dpToPx( context, 8.0f ) );
            case 2:
                return Math.round( DimensUtils.dpToPx( context, 8.0f ) * 2.0f );
            case 3:
                return Math.round( DimensUtils.dpToPx( context, 56.0f ) );
            default:
                // Any other ordinal throws instead of falling back to a padding value.
                throw new IncompatibleClassChangeError();
        }
    }

    public final Placement getPlacement() {
        Placement placement;
        try {
            // An exception while resolving the stored position falls back to SOUTH.
            placement = AdPositionPreferences.defaultPositionStore.resolve( context );
        } catch ( Exception exc ) {
            placement = Placement.SOUTH;
        }
        return placement;
    }

    public abstract LayoutSpec createContent(HostContext context, final String tag);

    public abstract void refreshLayout();

    public final void attach() {
        if (useCoordinator) {
            LayoutSpec c = content = createContent( context, tag );
            View content = c.contentView;
            Placement placement = getPlacement();
            FooterBehavior behavior = new FooterBehavior( placement == Placement.SOUTH );
            // The same behavior object goes to the insets listener and, for every placement except
            // NORTH, onto the content's layout params.
            content.setOnApplyWindowInsetsListener( new InsetsListener( this, placement, behavior ) );
            content.setId( View.generateViewId() );
            // For NORTH, the anchor goes into the container and a FooterWrapper combines it with
            // the content, replacing container. The behavior is then not set through layout
            // params.
            if (placement == Placement.NORTH) {
                container.addView( anchor );
                container = new FooterWrapper( context, 2, content, container );
            } else {
                // For the other placements, the anchor fills a full-size frame pinned to the top,
                // and the content is laid over it at the edge chosen below.
                FrameLayout layout = new FrameLayout( context );
                layout.addView( anchor );
                FooterLayoutParams layoutParams = new FooterLayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
                layoutParams.gravity = Gravity.TOP;
                container.addView( layout, layoutParams );
                FooterLayoutParams layoutParams2 = new FooterLayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                // Ordinal 1 pins the content to the right edge and ordinal 3 to the left edge.
                // Every other ordinal places it at the bottom centre.
                switch (placement.ordinal()) {
                    case 1:
                        layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                        break;
                    case 3:
                        layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        break;
                    default:
                        layoutParams2.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        break;
                }
                layoutParams2.setBehavior( behavior );
                container.addView( content, layoutParams2 );
            }
            // refreshLayout runs only once both views are in the container.
            refreshLayout();
        } else {
            LayoutSpec layoutSpec = createContent( context, tag );
            content = layoutSpec;
            View view = layoutSpec.contentView;
            float mx = layoutSpec.minSize;
            // The frame receives the minimum size scaled by density plus one pixel; for example,
            // minSize 50 at density 2.0 gives 101.
            InsetFrameLayout frame = new InsetFrameLayout( this, context, (int) (Math.round( mx * DisplayUtils.getMetrics( context ).density ) + 1) );
            int padding = (int) Math.round( layoutSpec.maxSize * DisplayUtils.getMetrics( context ).density );
            frame.addView( view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER ) );
            // The anchor's BELOW, ABOVE, LEFT_OF and RIGHT_OF rules refer to this id, so the frame
            // must carry it once both views share the container.
            int adId = View.generateViewId();
            frame.setId( adId );

            Placement placement = getPlacement();

            RelativeLayout.LayoutParams adLayoutParams, layoutParams2;
            // Ordinal 0 puts the frame at the top with the anchor below it. Ordinal 1 puts it at
            // the right with the anchor to its left, and ordinal 3 at the left with the anchor to
            // its right. Any other ordinal puts it at the bottom with the anchor above it.
            switch (placement.ordinal()) {
                case 0:
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT );
                    adLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP );

                    layoutParams2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT );
                    layoutParams2.addRule( RelativeLayout.BELOW, adId );
                    layoutParams2.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
                    break;
                case 1:
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT );
                    adLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );

                    layoutParams2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT );
                    layoutParams2.addRule( RelativeLayout.LEFT_OF, adId );
                    layoutParams2.addRule( RelativeLayout.ALIGN_PARENT_LEFT );
                    break;
                case 3:
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT );
                    adLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_LEFT );

                    layoutParams2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT );
                    layoutParams2.addRule( RelativeLayout.RIGHT_OF, adId );
                    layoutParams2.addRule( RelativeLayout.ALIGN_PARENT_RIGHT );
                    break;
                default:
                    adLayoutParams = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT );
                    adLayoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );

                    layoutParams2 = new RelativeLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT );
                    layoutParams2.addRule( RelativeLayout.ABOVE, adId );
                    layoutParams2.addRule( RelativeLayout.ALIGN_PARENT_TOP );
                    break;
            }

            container.addView( frame, adLayoutParams );
            container.addView( anchor, layoutParams2 );
            refreshLayout();

            // In this path the insets listener is set on the frame, after refreshLayout; the
            // coordinator path sets it on the content view instead.
            frame.setOnApplyWindowInsetsListener( new WindowInsetsHandler( this, frame ) );
        }
    }

    public abstract FooterLayout withLandscapeLayout();

    public abstract FooterLayout withPortraitLayout();

    public abstract FooterLayout withTabletLayout();
}
