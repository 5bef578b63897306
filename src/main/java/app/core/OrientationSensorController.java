/*
 * Turns accelerometer and magnetometer readings into a compass angle for the activity's
 * CompassView. onSensorChanged copies each reading into its buffer, marks it ready and calls
 * updateOrientation. Once both readings exist, that method builds the rotation matrix and angles,
 * hands them to the optional Orientation listener and rotates the view of each ActivityHolder in
 * callbacks. onPause and onResume set stateFlag and call updateListening, which registers both
 * sensors only while every entry in conditions reports true and unregisters them otherwise.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import at.mivania.android.planets.gui.VisibleObjectsActivity;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

public final class OrientationSensorController implements LifecycleCallbacks, SensorEventListener {
    /**
     * Set true by the first accelerometer event; nothing in this class sets it back to false.
     */
    public final PersistentValue accelerometerReady;

    /**
     * Each element is cast to ActivityHolder in updateOrientation; copy-on-write lets that loop
     * run while others add or remove entries.
     */
    public final CopyOnWriteArraySet callbacks;

    public final VisibleObjectsActivity activity;

    /**
     * Holds the latest three accelerometer values, overwritten in place on every event.
     */
    public final float[] accelerometerValues;

    public final float[] magnetometerValues;

    /**
     * The 3x3 rotation matrix as nine floats, filled by getRotationMatrix.
     */
    public final float[] rotationMatrix;

    /**
     * Azimuth, pitch and roll in radians, filled by getOrientation from rotationMatrix.
     */
    public final float[] orientationAngles;

    /**
     * Sensor callbacks are delivered through this handler, so they run on the main thread.
     */
    public final Handler mainHandler;

    /**
     * Guards the matrix and angle computation and the listener call, so two events cannot write
     * the shared arrays at once.
     */
    public final ReentrantLock dataLock;

    public final ReentrantLock listenerLock;

    public final ReentrantLock sensorLock;

    public final PersistentValue magnetometerReady;

    public final CopyOnWriteArraySet conditions;

    /**
     * Changed only inside updateListening, under listenerLock, through registerSensors or the
     * unregister branch.
     */
    public boolean registered = false;

    public final PersistentValue stateFlag;

    public SensorManager sensorManager;

    public Orientation orientationListener;

    /**
     * Scratch buffer reused for every holder; the listener's adjust writes corrected angles into
     * it.
     */
    public final float[] tempValues = new float[3];

    public OrientationSensorController(VisibleObjectsActivity a) {
        this.accelerometerReady = new PersistentValue(false);
        this.callbacks = new CopyOnWriteArraySet();
        this.accelerometerValues = new float[3];
        this.magnetometerValues = new float[3];
        this.rotationMatrix = new float[9];
        this.orientationAngles = new float[3];
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.dataLock = new ReentrantLock();
        this.listenerLock = new ReentrantLock();
        this.sensorLock = new ReentrantLock();
        this.magnetometerReady = new PersistentValue(false);
        this.conditions = new CopyOnWriteArraySet();
        this.stateFlag = new PersistentValue(false);
        this.orientationListener = null;
        this.activity = a;
    }

    /**
     * Lazy creation under sensorLock means concurrent first calls fetch the system service only
     * once; the field is read again after unlocking.
     */
    public final SensorManager getSensorManager() {
        this.sensorLock.lock();
        try {
            if (this.sensorManager == null) {
                this.sensorManager = (SensorManager) this.activity.getSystemService("sensor");
            }
        } finally {
            this.sensorLock.unlock();
        }
        return this.sensorManager;
    }

    /**
     * Returns a two-element array, accelerometer first and magnetometer second; an entry stays
     * null when there is no manager or the device lacks that sensor.
     */
    public final Sensor[] getSensors() {
        Sensor[] sensorArray = new Sensor[]{null, null};
        if (this.sensorManager == null) {
            this.getSensorManager();
        }

        SensorManager mgr = this.sensorManager;
        if (mgr != null) {
            sensorArray[0] = mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorArray[1] = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        }

        return sensorArray;
    }

    @Override
    public final void onPause(LifecycleHost owner) {
        this.stateFlag.set(false);
        this.updateListening();
    }

    /**
     * Does nothing if already registered. It registers only when both sensors exist, so a device
     * without a magnetometer leaves registered false.
     */
    public final void registerSensors() {
        if (!this.registered) {
            if (this.sensorManager == null) {
                this.sensorManager = this.getSensorManager();
            }

            if (this.sensorManager != null) {
                Sensor[] s = this.getSensors();
                Sensor accelerometer = s[0];
                if (accelerometer != null && s[1] != null) {
                    SensorManager manager = this.sensorManager;
                    Handler handler = this.mainHandler;
                    // The fifth argument is the maximum report latency in microseconds; 2 keeps
                    // batching off, so events arrive promptly.
                    manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, 2, handler);
                    Sensor magnetometer = s[1];
                    this.sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL, 2, handler);
                    this.registered = true;
                }
            }
        }
    }

    @Override
    public final void onCreate(LifecycleHost owner) {
        if (this.sensorManager == null) {
            this.getSensorManager();
        }

        // Adds one more entry that updateListening must see as true before sensors are registered.
        Condition condition = new Condition(1, this);
        this.conditions.add(condition);
    }

    public final void updateOrientation() {
        float[] rm = this.rotationMatrix;
        float[] diff = this.orientationAngles;

        // No angle can be computed until both sensors have reported at least once.
        if (((Boolean) this.magnetometerReady.get()) && ((Boolean) this.accelerometerReady.get())) {
            this.dataLock.lock();

            try {
                SensorManager.getRotationMatrix(rm, null, this.accelerometerValues, this.magnetometerValues);
                SensorManager.getOrientation(rm, diff);

                Orientation listener = this.orientationListener;
                if (listener != null) {
                    listener.onOrientationChanged(diff);
                }
            } finally {
                this.dataLock.unlock();
            }

            Iterator iterator = this.callbacks.iterator();

            while (iterator.hasNext()) {
                ActivityHolder cb = (ActivityHolder) iterator.next();

                try {
                    Orientation or = this.orientationListener;
                    float[] adjusted = this.tempValues;

                    // For each angle, a finite adjusted value wins; with no listener, or a NaN or
                    // infinite value, the raw angle is used. For example, adjusted[0] = NaN falls
                    // back to diff[0].
                    if (or != null) or.adjust(adjusted);
                    float azimuth = or != null && !Float.isNaN(adjusted[0]) && !Float.isInfinite(adjusted[0]) ? adjusted[0] : diff[0];

                    float pitch = or != null && !Float.isNaN(adjusted[1]) && !Float.isInfinite(adjusted[1]) ? adjusted[1] : diff[1];

                    float roll = or != null && !Float.isNaN(adjusted[2]) && !Float.isInfinite(adjusted[2]) ? adjusted[2] : diff[2];

                    VisibleObjectsActivity target = cb.activity;
                    if (target.graphicsView != null) {
                        // Converts radians to degrees and negates, so the dial turns against the
                        // heading: azimuth π/2 gives -90.
                        float degrees = -(float) (azimuth * 180.0 / Math.PI);

                        // display rotation index to degrees
                        int rotation = DisplayUtils.getDisplayRotation(target);

                        int offset;
                        // Maps display rotation index 0 to 3 onto 0, 90, 180 or 270 degrees. For
                        // example, azimuth π/2 with rotation 1 gives -90 - 90 = -180, and an
                        // inverted view adds 180, giving 0.
                        switch (rotation) {
                            case 1:
                                offset = 90;
                                break;
                            case 2:
                                offset = 180;
                                break;
                            case 3:
                                offset = 270;
                                break;
                            default:
                                offset = 0;
                                break;
                        }

                        float finalAngle = degrees - offset;
                        CompassView view = target.graphicsView;
                        view.angle = finalAngle + (view.inverted ? 180F : 0F);
                        view.invalidate();
                    }
                } catch (Exception ex) {
                    System.out.println("" + ex);
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onResume(LifecycleHost owner) {
        this.stateFlag.set(true);
        this.updateListening();
    }

    @Override
    public final void onStart(LifecycleHost owner) {
    }

    @Override
    public final void onStop(LifecycleHost owner) {
    }

    @Override
    public final void onDestroy(LifecycleHost owner) {
    }

    // Sensors stay registered only while every condition holds.
    public final void updateListening() {
        // An empty conditions set leaves allActive true, so the sensors are registered.
        this.listenerLock.lock();

        try {
            Iterator iterator = this.conditions.iterator();
            boolean allActive = true;
            while (iterator.hasNext()) {
                // Every entry is read; the loop does not stop at the first false.
                if (!((Boolean) ((StateSource) iterator.next()).get())) {
                    allActive = false;
                }
            }

            if (allActive) {
                this.registerSensors();
            } else if (this.registered) {
                SensorManager manager = this.sensorManager;
                if (manager != null) {
                    // A single unregisterListener(this) call removes the listener from both
                    // sensors.
                    manager.unregisterListener(this);
                }

                this.registered = false;
            }
        } finally {
            this.listenerLock.unlock();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Events from other sensor types are ignored and trigger no recomputation.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, this.accelerometerValues, 0, this.accelerometerValues.length);
            this.accelerometerReady.set(true);
            this.updateOrientation();
        } else {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, this.magnetometerValues, 0, this.magnetometerValues.length);
                this.magnetometerReady.set(true);
                this.updateOrientation();
            }
        }
    }
}
