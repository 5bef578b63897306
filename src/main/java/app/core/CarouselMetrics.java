/*
 * Supplies layout edges for a carousel layout manager in one of two arrangements, reading the
 * manager's current size and padding on every call. Mode 0 applies padding only on the left and
 * right, with top and start at 0 and bottom at the full height. Any other mode applies padding
 * only on the top and bottom, with left at 0, right at the full width, and start at the full width
 * when G0() is true, else 0. The constructor passes 0 to the superclass for mode 1 and 1 for any
 * other mode.
 */
package app.core;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselMetrics extends BitFlags2 {
    public final int mode;
    public final CarouselLayoutManager layoutManager;

    public CarouselMetrics(CarouselLayoutManager carouselLayoutManager, int i) {
        super(i == 1 ? 0 : 1, 0);
        this.mode = i;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final int getBottomEdge() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.height;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.height - carouselLayoutManager.getPaddingBottom();
        }
    }

    @Override
    public final int getLeftEdge() {
        switch (this.mode) {
            case 0:
                return this.layoutManager.getPaddingLeft();
            default:
                return 0;
        }
    }

    @Override
    public final int getRightEdge() {
        switch (this.mode) {
            case 0:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                return carouselLayoutManager.width - carouselLayoutManager.getPaddingRight();
            default:
                return this.layoutManager.width;
        }
    }

    @Override
    public final int getStartEdge() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                CarouselLayoutManager carouselLayoutManager = this.layoutManager;
                if (carouselLayoutManager.G0()) {
                    return carouselLayoutManager.width;
                }
                return 0;
        }
    }

    @Override
    public final int getTopEdge() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return this.layoutManager.getPaddingTop();
        }
    }
}
