/*
 * Copies readings from the default sensor of type 3 into a compass overlay: start stores the
 * overlay and registers this listener, and each matching event writes its first value to the
 * overlay's heading and refreshes it. stop clears the overlay first, so events that arrive later
 * are ignored.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the sensor events and updates the overlay.
 */
public final class OrientationSensorListener implements SensorEventListener, OrientationProvider {
    /** The compass overlay. */
    public CompassOverlay target;

    /** The sensor manager. */
    public SensorManager sensorManager;

    /** Stop listening to the sensor. */
    @Override public final void stop() {
        target = null;
        sensorManager.unregisterListener(this);
    }

    /**
     * Starts listening to the sensor for the specified compass overlay.
     * @param overlay receiver.
     */
    @Override public final boolean start(final CompassOverlay overlay) {
        target = overlay;
        // sensorManager is never assigned in this class and must be set before start is called.
        SensorManager sensorManager = this.sensorManager;
        Sensor defaultSensor = sensorManager.getDefaultSensor(3);
        if (defaultSensor != null) {
            return sensorManager.registerListener(this, defaultSensor, 2);
        } else {
            return false;
        }
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override public final void onSensorChanged(SensorEvent event) {
        if (!(event.sensor.getType() == 3)) {
            return;
        }

        float[] values = event.values;
        if (values != null) {
            float value = values[0];
            CompassOverlay target = this.target;
            if (target != null) {
                boolean nan = Float.isNaN(target.heading);
                // With a numeric heading, |heading - value| >= 0 is false only when value is NaN,
                // so this early return happens only for a NaN reading. An unchanged reading still
                // updates: heading 10 and value 10 give 0 >= 0, so the overlay refreshes.
                if (!nan && !(Math.abs(target.heading - value) >= 0.0f)) {
                    return;
                }

                target.heading = value;
                target.refreshBounds();
            }
        }
    }
}
