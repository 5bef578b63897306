/*
 * Base for one axis of a widget's layout solving. It holds a resolved size, start and end anchors,
 * and a link to the owning layout info. connect and connectWithDimension link anchors into a
 * dependency graph: each target goes into the source's targets, and the source goes into the
 * target's dependents. resolveCenter waits until both source anchors have positions, settles the
 * size according to dimensionBehavior, then places the start and end anchors between them using
 * the bias. clampSize keeps a size within the layout's minimum and maximum for width (which 0) or
 * height (any other value).
 */
package app.core;

public abstract class ConstraintWidgetBase implements Resolvable {
    /**
     * Chooses the sizing rule in resolveCenter. 0 fills the room between the anchors, 1 takes the
     * wrap value capped by that room, 2 scales the parent's size by a percent, and 3 derives the
     * size from the other axis through the ratio.
     */
    public int dimensionBehavior;
    public ConstraintParent parentWidget;
    /**
     * resolveCenter computes a size only when this is 3; other values skip the size step.
     */
    public int dimensionType;
    public final ResolutionDimension resolvedDimension;
    public int connectionType;
    public boolean resolved;
    public final ResolutionAnchor startAnchor;
    public final ResolutionAnchor endAnchor;
    public int priority;
    public ConstraintLayoutInfo layout;

    public abstract boolean isResolved();

    public abstract void resolveHorizontal();

    public abstract void resolveVertical();

    public abstract void updateWidgetState();

    public ConstraintWidgetBase(ConstraintLayoutInfo layout) {
        resolvedDimension = new ResolutionDimension(this);
        connectionType = 0;
        resolved = false;
        startAnchor = new ResolutionAnchor(this);
        endAnchor = new ResolutionAnchor(this);
        priority = 1;
        this.layout = layout;
    }

    /**
     * The margin is stored on the start anchor, so a second connect from the same start overwrites
     * the earlier margin while targets keeps both entries.
     */
    public static void connect(ResolutionAnchor start, ResolutionAnchor end, int margin) {
        start.targets.add(end);
        start.margin = margin;
        end.dependents.add(start);
    }

    /**
     * Maps the target's type, through DefaultValues.getType, to an anchor on the owning widget's
     * runs. 1 and 3 give the horizontal start and end, 2 and 4 the vertical start and end, and 5
     * the vertical baseline. A missing target or any other type gives null.
     */
    public static ResolutionAnchor getSourceAnchor(ConstraintWidgetRef anchorRef) {
        var ref = anchorRef.target;
        if (ref != null) {
            var owner = ref.owner;
            int type;
            var type2 = DefaultValues.getType(ref.type);
            if ((type = type2) == 1)
                return owner.horizontalRun.startAnchor;

            if (type == 2)
                return owner.verticalRun.startAnchor;

            if (type == 3)
                return owner.horizontalRun.endAnchor;

            if (type == 4)
                return owner.verticalRun.endAnchor;

            if (type == 5)
                return owner.verticalRun.baseline;
        }
        return null;
    }

    /**
     * The run here is chosen by orientation (0 horizontal, anything else vertical) instead of by
     * type. Types 1 and 2 both give its start anchor and 3 and 4 its end anchor; there is no
     * baseline case.
     */
    public static ResolutionAnchor getAnchorFor(ConstraintWidgetRef anchorRef, int orientation) {
        ConstraintWidgetRef target = anchorRef.target;
        if (target != null) {
            var owner = target.owner;
            int type;
            ConstraintWidgetBase run = (orientation == 0 ? owner.horizontalRun : owner.verticalRun);
            var type2 = DefaultValues.getType(target.type);
            if ((((type = type2) != 1) && (type != 2))) {
                if ((type != 3) && (type != 4))
                    return null;

                return run.endAnchor;
            }
            return run.startAnchor;
        }
        return null;
    }

    /**
     * Beyond the plain link, anchor1 also targets this widget's own resolved dimension and the
     * passed dimension, and margin is stored as a factor. Both anchor2 and dimension list anchor1
     * as a dependent.
     */
    public final void connectWithDimension(ResolutionAnchor anchor1, ResolutionAnchor anchor2, int margin, ResolutionDimension dimension) {
        anchor1.targets.add(anchor2);
        anchor1.targets.add(resolvedDimension);
        anchor1.marginFactor = margin;
        anchor1.marginDependency = dimension;
        anchor2.dependents.add(anchor1);
        dimension.dependents.add(anchor1);
    }

    /**
     * Raises n to the minimum first, then lowers it to the maximum only when the maximum is
     * positive, so a maximum of 0 means no upper limit. With minWidth 10 and maxWidth 0, n 4 gives
     * 10; with maxWidth 50, n 80 gives 50. If the minimum exceeds a positive maximum, the maximum
     * wins: min 60, max 50 gives 50.
     */
    public final int clampSize(int n, int which) {
        if (which == 0) {
            var info = layout;
            int max = info.maxWidth;
            var n1 = Math.max(info.minWidth, n);
            if (max > 0)
                n1 = Math.min(max, n1);

            if (n1 != n)
                n = n1;
        } else {
            var info = layout;
            int max = info.maxHeight;
            var n1 = Math.max(info.minHeight, n);
            if (max > 0)
                n1 = Math.min(max, n1);

            if (n1 != n)
                n = n1;
        }

        return n;
    }

    /**
     * Returns 0 until the dimension is resolved.
     */
    public long getResolvedOffset() {
        var res = resolvedDimension;
        return res.resolved ? res.value : 0;
    }

    public final void resolveCenter(ConstraintWidgetRef startRef, ConstraintWidgetRef endRef, int which) {
        ResolutionDimension dimension;
        // The method returns early with no change until both source anchors are resolved.
        var startEdge = getSourceAnchor(startRef);
        var endEdge = getSourceAnchor(endRef);
        if ((!startEdge.resolved) || (!endEdge.resolved))
            return;

        // center is the start edge plus its margin, center2 is the end edge minus its margin, and
        // distance is the room between them. A start at 0 with margin 8 and an end at 200 with
        // margin 8 gives 8, 192 and 184.
        int center = startRef.getMargin() + startEdge.value;
        var center2 = endEdge.value - endRef.getMargin();
        var distance = center2 - center;
        if ((!(dimension = resolvedDimension).resolved) && ((dimensionType == 3))) {

            switch (dimensionBehavior) {
                case 1:
                    // Wrap size is clamped to the limits, then capped by the room: wrap 300 with
                    // room 184 gives 184.
                    dimension.resolve(Math.min(clampSize(dimension.wrapValue, which), distance));
                    break;
                case 2:
                    var chain = layout.parent;
                    if (chain != null) {
                        var edge = (which == 0 ? chain.horizontalRun : chain.verticalRun).resolvedDimension;
                        if (edge.resolved) {
                            float dimensionValue = (which == 0) ? layout.percentWidth : layout.percentHeight;
                            // Takes a percent of the parent run's size, rounded by adding 0.5
                            // before truncating, and only once that size is resolved. A parent of
                            // 400 with 0.25 gives 100, which is then clamped.
                            dimension.resolve(clampSize((int)(edge.value * dimensionValue + 0.5F), which));
                        }
                    }
                    break;
                case 0:
                    dimension.resolve(clampSize(distance, which));
                    break;
                case 3:
                    // The ratio path runs unless both runs are type 3 with behavior 3. It reads
                    // the resolved size of the other axis.
                    if ((layout.horizontalRun.dimensionType != 3) || (layout.horizontalRun.dimensionBehavior != 3) || (layout.verticalRun.dimensionType != 3) || (layout.verticalRun.dimensionBehavior != 3)) {
                        var edge = (which == 0 ? layout.verticalRun : layout.horizontalRun).resolvedDimension;
                        if (edge.resolved) {
                            int n8;
                            float v7;
                            // Height is width divided by the ratio, and width is height times the
                            // ratio, each rounded by +0.5. With ratio 2, a width of 300 gives
                            // height 150, and a height of 150 gives width 300.
                            if (which == 1) {
                                v7 = layout.dimensionRatio;
                                n8 = (int)(edge.value / v7 + 0.5f);
                            } else {
                                v7 = layout.dimensionRatio;
                                n8 = (int)(v7 * edge.value + 0.5f);
                            }
                            dimension.resolve(n8);
                        }
                    }
                    break;
            }
        }

        if (dimension.resolved) {
            // When the size exactly fills the room, the anchors sit on the two margined edges and
            // the bias is not used.
            if (dimension.value == distance) {
                startAnchor.resolve(center);
                endAnchor.resolve(center2);
                return;
            }

            float bias = (which == 0 ? layout.horizontalBias : layout.verticalBias);
            // When both references lead to the same anchor, the widget is centred on that anchor's
            // unmargined position with bias 0.5.
            if (startEdge == endEdge) {
                center = startEdge.value;
                center2 = endEdge.value;
                bias = 0.5F;
            }
            // Start is center plus bias times the free space, rounded. With center 8, center2 192,
            // size 100 and bias 0.5: (192 − 8 − 100) × 0.5 + 8.5 = 50.5, giving start 50 and end
            // 150. Bias 0 puts the start at center.
            startAnchor.resolve((int)((center2 - center - dimension.value) * bias + (center + 0.5f)));
            endAnchor.resolve(startAnchor.value + dimension.value);
        }
    }
}
