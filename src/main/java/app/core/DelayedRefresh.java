/*
 * A Runnable that, when run, passes the stored marker's latitude and longitude to the chart's
 * provider. It passes 2 plus the stored offset as the third argument.
 */
package app.core;

public final class DelayedRefresh implements Runnable {
    public final MarkerOverlay chart;
    public final MapMarker point;
    public final double offset;

    public DelayedRefresh(MarkerOverlay chart, MapMarker point, final double offset) {
        this.chart = chart;
        this.point = point;
        this.offset = offset;
    }

    @Override
    public final void run() {
        chart.provider.setLocation( point.position.latitude, point.position.longitude, 2 + offset );
    }
}
