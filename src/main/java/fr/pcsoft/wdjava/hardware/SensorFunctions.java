/*
 * Exposes device sensors to the scripting layer. It offers a one-shot orientation read and three
 * continuous notifications delivered through WDCallback objects: raw accelerometer values,
 * orientation angles, and the start and end of movement. Each set*Callback method keeps one
 * listener of its kind in a static field. A non-empty callback creates or reconfigures that
 * listener; an empty callback clears it. updateRegistration then registers or unregisters the
 * listener with the SensorManager, and the static field is dropped once the listener is no longer
 * registered. Movement and accelerometer notifications read the default type 1 sensor, and
 * orientation uses type 3. release stops every listener and also runs from a close hook registered
 * at class initialization.
 */
package fr.pcsoft.wdjava.hardware;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.application.AppCloseListener;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.utils.BackgroundTask;
import debug.Logger;

public class SensorFunctions {
    private static AccelerometerListener accelerometerListener;
    private static OrientationListener orientationListener;
    private static MovementListener movementListener;
    /**
     * Set by OrientationStarter and cleared again by getOrientation after each one-shot read.
     */
    static SensorEventListener orientationSensorListener;

    static {
        // Runs once at class initialization, so the close hook exists as soon as any sensor
        // function is used.
        AppContext.getInstance().registerCloseListener(new AppCloseListener() {
            @Override
            public void onClose() {
                try {
                    SensorFunctions.releaseOnClose();
                } catch (WDException e) {
                    Logger.error("Erreur durant la libeation des ressources des fonctions Capteurs en fermeture de projet.", e);
                }
            }
        });
    }

    /**
     * Throws before starting anything when no orientation sensor exists. Any exception from the
     * task becomes a WDException carrying the cause's message.
     */
    public static final int getOrientation(int orientation) throws WDException {
        SensorManager manager = getOrientationSensor();
        BackgroundTask starter = new OrientationStarter(orientation, manager);
        try {
            starter.execute();
        } catch (Exception e) {
            throw new WDException(Messages.getErrorMessage("#ERR_ORIENTATION_APPAREIL", new String[0]), e.getMessage());
        } finally {
            // Runs on success and on failure, so the listener left by the task is unregistered and
            // forgotten in both cases.
            SensorEventListener sensorEventListener = orientationSensorListener;
            if (sensorEventListener != null) {
                manager.unregisterListener(sensorEventListener, manager.getDefaultSensor(3));
                orientationSensorListener = null;
            }
        }
        Integer result = (Integer) starter.getResult();
        // A task that produced no result gives 0.
        return result != null ? result.intValue() : 0;
    }

    /**
     * Uses the same create, configure and update sequence as the other two set*Callback methods.
     * The tolerance here is a double compared with raw accelerometer values.
     */
    public static final void setAccelerometerCallback(CallbackHandler callback, int axes, int rate, double tolerance) throws WDException {
        SensorManager manager = getAccelerometer();
        WDCallback c = null;
        // Empty callback text means stop: c stays null, and setCallback(null) below leads to
        // unregistration.
        if (!callback.toString().equals("")) {
            if (accelerometerListener == null) {
                accelerometerListener = new AccelerometerListener();
            }
            accelerometerListener.setAxes(axes);
            accelerometerListener.setRate(rate);
            accelerometerListener.setTolerance(tolerance);
            c = WDCallback.create(callback, -1, true);
        }
        AccelerometerListener listener = accelerometerListener;
        // With no existing listener and an empty callback, there is nothing to stop.
        if (listener != null) {
            listener.setCallback(c);
            // Registers on the first callback and unregisters once the callback is null. In every
            // other case it only forgets the last reported values.
            accelerometerListener.updateRegistration(manager);
            if (!accelerometerListener.isRegistered()) {
                // Dropping the unregistered listener means the next non-empty call builds a fresh
                // object.
                accelerometerListener = null;
            }
        }
    }

    /**
     * Same flow as setAccelerometerCallback, but with an int tolerance compared against
     * orientation angles.
     */
    public static final void setOrientationCallback(CallbackHandler callback, int axes, int rate, int tolerance) throws WDException {
        SensorManager manager = getOrientationSensor();
        WDCallback c = null;
        if (!callback.toString().equals("")) {
            if (orientationListener == null) {
                orientationListener = new OrientationListener();
            }
            orientationListener.setAxes(axes);
            orientationListener.setRate(rate);
            orientationListener.setTolerance(tolerance);
            c = WDCallback.create(callback, -1, true);
        }
        OrientationListener listener = orientationListener;
        if (listener != null) {
            listener.setCallback(c);
            // Unlike the accelerometer listener, an orientation listener that is already
            // registered keeps its last reported values here.
            orientationListener.updateRegistration(manager);
            if (!orientationListener.isRegistered()) {
                orientationListener = null;
            }
        }
    }

    /**
     * startMode true fills the start slot, false fills the end slot. The other slot keeps its
     * callback, so the listener stays registered while either slot is set.
     */
    public static final void setMovementCallback(CallbackHandler callback, int delta, int startDelay, int endDelay, boolean startMode) throws WDException {
        SensorManager manager = getAccelerometer();
        WDCallback c = null;
        if (!callback.toString().equals("")) {
            if (movementListener == null) {
                movementListener = new MovementListener();
            }
            // Delays and threshold are shared by both slots, so the values from the latest
            // non-empty call apply to both callbacks.
            movementListener.setStartDelay(startDelay);
            movementListener.setEndDelay(endDelay);
            movementListener.setThreshold(delta);
            c = WDCallback.create(callback, -1, true);
        }
        MovementListener listener = movementListener;
        if (listener != null) {
            if (startMode) {
                listener.setStartCallback(c);
            } else {
                listener.setEndCallback(c);
            }
            movementListener.updateRegistration(manager);
            if (!movementListener.isRegistered()) {
                movementListener = null;
            }
        }
    }

    /**
     * Returns the sensor service only when it has a default type 1 sensor; otherwise throws
     * WDException with the unavailable-accelerometer message.
     */
    private static SensorManager getAccelerometer() throws WDException {
        SensorManager manager = (SensorManager) AppContext.getInstance().getSystemService("sensor");
        if (manager.getDefaultSensor(1) != null) {
            return manager;
        }
        throw new WDException(Messages.getErrorMessage("#ACCELEROMETRE_NON_DISPO", new String[0]));
    }

    /**
     * Same check as getAccelerometer, for the type 3 orientation sensor.
     */
    private static SensorManager getOrientationSensor() throws WDException {
        SensorManager manager = (SensorManager) AppContext.getInstance().getSystemService("sensor");
        if (manager.getDefaultSensor(3) != null) {
            return manager;
        }
        throw new WDException(Messages.getErrorMessage("#CAPTEUR_ORIENTATION_NON_DISPO", new String[0]));
    }

    private static final void releaseOnClose() throws WDException {
        release();
    }

    /**
     * Stops the movement, accelerometer and orientation listeners in that order and clears each
     * field. If a stop throws, the method ends there and the later fields stay set.
     */
    public static final void release() throws WDException {
        MovementListener movement = movementListener;
        if (movement != null) {
            movement.stop();
            movementListener = null;
        }
        AccelerometerListener accelerometer = accelerometerListener;
        if (accelerometer != null) {
            accelerometer.stop();
            accelerometerListener = null;
        }
        OrientationListener orientation = orientationListener;
        if (orientation != null) {
            orientation.stop();
            orientationListener = null;
        }
    }

    /**
     * Turns accelerometer readings into movement episodes. The start callback fires once strong
     * readings have lasted startDelay ms. The end callback fires after endDelay ms of calm
     * readings and receives the episode length.
     */
    private static final class MovementListener implements SensorEventListener {
        private boolean active = false;
        private WDCallback endCallback = null;
        private int endDelay = 100;
        private long lastTimestamp = 0;
        /**
         * -1 on every axis stands for "no previous reading"; resetState restores it.
         */
        private float[] lastValues = {-1.0f, -1.0f, -1.0f};
        /**
         * Index 0 holds the first strong reading while waiting for startDelay, then the moment the
         * episode started; 0 means none. Index 1 holds the first calm reading since the last
         * strong one; 0 means none.
         */
        private final long[] localInfo = {0, 0};
        private boolean registered = false;
        private WDCallback startCallback = null;
        private int startDelay = 100;
        private int threshold = 500;

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        /**
         * Clears the episode flag and the previous reading but leaves localInfo untouched.
         */
        private void resetState() {
            this.active = false;
            this.lastTimestamp = 0;
            this.lastValues = new float[]{-1.0f, -1.0f, -1.0f};
        }

        public void setStartDelay(int startDelay) {
            this.startDelay = startDelay;
        }

        public void setThreshold(int threshold) {
            // Clamped to 0..2000, so 5000 becomes 2000 and -3 becomes 0.
            this.threshold = Math.max(0, Math.min(2000, threshold));
        }

        public void setEndDelay(int endDelay) {
            this.endDelay = endDelay;
        }

        /**
         * The first callback registers at delay 2 (SENSOR_DELAY_UI). Losing both callbacks
         * unregisters. Otherwise only the detection state is reset.
         */
        public void updateRegistration(SensorManager manager) {
            if (this.registered) {
                if (this.startCallback == null && this.endCallback == null) {
                    manager.unregisterListener(this, manager.getDefaultSensor(1));
                    this.registered = false;
                } else {
                    resetState();
                }
            } else if (this.startCallback != null || this.endCallback != null) {
                manager.registerListener(this, manager.getDefaultSensor(1), 2);
                this.registered = true;
            }
        }

        public final boolean isRegistered() {
            return this.registered;
        }

        public void setStartCallback(WDCallback callback) {
            this.startCallback = callback;
        }

        public void setEndCallback(WDCallback callback) {
            this.endCallback = callback;
        }

        /**
         * Unregisters and releases both callbacks without clearing the registered flag. release
         * drops the object right after this call.
         */
        public void stop() throws WDException {
            SensorManager manager = SensorFunctions.getAccelerometer();
            if (manager != null) {
                manager.unregisterListener(this, manager.getDefaultSensor(1));
                WDCallback start = this.startCallback;
                if (start != null) {
                    start.release();
                    this.startCallback = null;
                }
                WDCallback end = this.endCallback;
                if (end != null) {
                    end.release();
                    this.endCallback = null;
                }
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == 1) {
                // Event timestamps are in nanoseconds, so this is milliseconds, the unit of
                // startDelay, endDelay and elapsed.
                long now = event.timestamp / 1000000;
                long elapsed = now - this.lastTimestamp;
                float[] values = event.values;
                float sum = values[0] + values[1] + values[2];
                // On the first event the previous values are -1 each and elapsed is the whole
                // timestamp. Example for the test below: the sum moves from 9.8 to 11.8 in 20 ms,
                // and 2.0 / 20 * 10000 = 1000, above the default 500.
                float[] previous = this.lastValues;
                // Variation of the summed acceleration over the elapsed time, compared with the threshold
                if (Math.abs(sum - previous[0] - previous[1] - previous[2]) / elapsed * 10000.0f > this.threshold) {
                    long[] times = this.localInfo;
                    // First strong reading of a possible episode.
                    if (times[0] == 0) {
                        times[0] = now;
                    }
                    // Movement must last startDelay ms before the start callback fires. times[0]
                    // is then moved to that moment, so the episode length is measured from the
                    // start callback.
                    if (!this.active && now - times[0] >= this.startDelay) {
                        times[0] = now;
                        WDCallback start = this.startCallback;
                        if (start != null) {
                            start.execute();
                        }
                        this.active = true;
                    }
                    // Any strong reading cancels a pending end countdown.
                    this.localInfo[1] = 0;
                } else if (this.active) {
                    long[] times = this.localInfo;
                    // First calm reading while an episode is active starts the end countdown.
                    if (times[1] == 0) {
                        times[1] = now;
                    }
                    if (now - times[1] >= this.endDelay) {
                        WDCallback end = this.endCallback;
                        if (end != null) {
                            WDObjet[] parameters = new WDObjet[end.getParameterCount()];
                            if (parameters.length >= 1) {
                                // Example: start at 1000 ms, calm from 1500 ms, endDelay 100. The
                                // end fires on the first calm reading at or after 1600 ms and
                                // passes about 600 ms.
                                parameters[0] = WDCallback.fromLong(now - this.localInfo[0]);
                            }
                            this.endCallback.execute(parameters);
                        }
                        this.active = false;
                        long[] resetTimes = this.localInfo;
                        resetTimes[0] = 0;
                        resetTimes[1] = 0;
                    }
                } else {
                    // A calm reading while idle discards a start that was not yet confirmed.
                    this.localInfo[0] = 0;
                }
                // Updated on every accelerometer event, so the test compares consecutive readings.
                float[] last = this.lastValues;
                float[] current = event.values;
                last[0] = current[0];
                last[1] = current[1];
                last[2] = current[2];
                this.lastTimestamp = now;
            }
        }
    }

    /**
     * Sends accelerometer values to one callback whenever an enabled axis moves more than
     * tolerance away from the values it last reported.
     */
    private static final class AccelerometerListener implements SensorEventListener {
        /**
         * Bit mask: 1, 2 and 4 each enable one axis, and 7 enables all three.
         */
        private int axes = 7;
        private WDCallback callback = null;
        /**
         * -1 on every axis before the first report and after each re-registration.
         */
        private float[] lastValues = {-1.0f, -1.0f, -1.0f};
        /**
         * SensorManager delay used at registration; setRate replaces it.
         */
        private int rate = 1;
        private boolean registered = false;
        private double tolerance = 0.0d;

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        public void setTolerance(double tolerance) {
            this.tolerance = tolerance;
        }

        public void setAxes(int axes) {
            this.axes = axes;
        }

        public void updateRegistration(SensorManager manager) {
            if (this.registered) {
                if (this.callback == null) {
                    manager.unregisterListener(this, manager.getDefaultSensor(1));
                    this.registered = false;
                } else {
                    // Already registered with a callback: the last reported values are forgotten,
                    // so the next reading that differs by more than tolerance fires.
                    this.lastValues = new float[]{-1.0f, -1.0f, -1.0f};
                }
            } else if (this.callback != null) {
                manager.registerListener(this, manager.getDefaultSensor(1), this.rate);
                this.registered = true;
            }
        }

        public final boolean isRegistered() {
            return this.registered;
        }

        public void setCallback(WDCallback callback) {
            this.callback = callback;
        }

        public void stop() throws WDException {
            SensorManager manager = SensorFunctions.getAccelerometer();
            if (manager != null) {
                manager.unregisterListener(this, manager.getDefaultSensor(1));
                WDCallback current = this.callback;
                if (current != null) {
                    current.release();
                    this.callback = null;
                }
            }
        }

        // Maps the requested rate to a SensorManager delay
        public void setRate(int wRate) {
            // Example: 2 stores delay 0, 3 stores 1, and any other value such as 1 or 5 stores 3.
            if (wRate == 2) {
                this.rate = 0;
            } else if (wRate != 3) {
                this.rate = 3;
            } else {
                this.rate = 1;
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == 1 && this.callback != null) {
                boolean valueChanged = false;
                // One slot per callback parameter. A callback with fewer than three parameters
                // receives fewer values, and slots past the third stay null.
                WDObjet[] parameters = new WDReel[this.callback.getParameterCount()];
                // Bit 1 fills the first argument from values[2], bit 2 the second from values[1],
                // and bit 4 the third from values[0]. A disabled axis passes 0 and never triggers
                // a call.
                if ((this.axes & 1) == 1) {
                    if (parameters.length >= 1) {
                        parameters[0] = WDCallback.fromDouble((double) event.values[2]);
                    }
                    // The test is strict: with tolerance 0.5 and 9.8 last reported, readings of
                    // 10.0 and 10.2 do not fire, but 10.4 (difference 0.6) does.
                    if (((double) Math.abs(this.lastValues[2] - event.values[2])) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 1) {
                    parameters[0] = WDCallback.fromDouble(0.0d);
                }
                if ((this.axes & 2) == 2) {
                    if (parameters.length >= 2) {
                        parameters[1] = WDCallback.fromDouble((double) event.values[1]);
                    }
                    if (((double) Math.abs(this.lastValues[1] - event.values[1])) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 2) {
                    parameters[1] = WDCallback.fromDouble(0.0d);
                }
                if ((this.axes & 4) == 4) {
                    if (parameters.length >= 3) {
                        parameters[2] = WDCallback.fromDouble((double) event.values[0]);
                    }
                    if (((double) Math.abs(this.lastValues[0] - event.values[0])) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 3) {
                    parameters[2] = WDCallback.fromDouble(0.0d);
                }
                // lastValues only changes when the callback fires, so slow drift adds up until it
                // passes tolerance.
                if (valueChanged) {
                    this.callback.execute(parameters);
                    float[] last = this.lastValues;
                    float[] current = event.values;
                    last[0] = current[0];
                    last[1] = current[1];
                    last[2] = current[2];
                }
            }
        }
    }

    /**
     * Orientation counterpart of AccelerometerListener, with int tolerance and angles passed as
     * truncated integers in sensor order.
     */
    private static final class OrientationListener implements SensorEventListener {
        private int axes = 7;
        private WDCallback callback = null;
        /**
         * MAX_VALUE makes the first reading on any enabled axis exceed any int tolerance, so that
         * reading is reported.
         */
        private final float[] lastValues = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        private int rate = 1;
        private boolean registered = false;
        private int tolerance = 0;

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        public void setAxes(int axes) {
            this.axes = axes;
        }

        /**
         * Already registered with a callback: nothing changes and the last reported values are
         * kept.
         */
        public void updateRegistration(SensorManager manager) {
            boolean nowRegistered;
            if (this.registered) {
                if (this.callback != null) {
                    return;
                }
                manager.unregisterListener(this, manager.getDefaultSensor(3));
                nowRegistered = false;
            } else {
                if (this.callback == null) {
                    return;
                }
                manager.registerListener(this, manager.getDefaultSensor(3), this.rate);
                nowRegistered = true;
            }
            this.registered = nowRegistered;
        }

        public final boolean isRegistered() {
            return this.registered;
        }

        public void setCallback(WDCallback callback) {
            this.callback = callback;
        }

        public void stop() throws WDException {
            SensorManager manager = SensorFunctions.getOrientationSensor();
            if (manager != null) {
                manager.unregisterListener(this, manager.getDefaultSensor(3));
                WDCallback current = this.callback;
                if (current != null) {
                    current.release();
                    this.callback = null;
                }
            }
        }

        // Maps the requested rate to a SensorManager delay
        public void setRate(int eRate) {
            // Same mapping as the accelerometer: 2 stores delay 0, 3 stores 1, and any other value
            // stores 3.
            if (eRate == 2) {
                this.rate = 0;
            } else if (eRate != 3) {
                this.rate = 3;
            } else {
                this.rate = 1;
            }
        }

        public void setTolerance(int tolerance) {
            this.tolerance = tolerance;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == 3 && this.callback != null) {
                boolean valueChanged = false;
                // Values are cast to int, dropping the fraction (45.9 becomes 45), while the
                // tolerance tests use the unrounded floats.
                WDObjet[] parameters = new WDEntier4[this.callback.getParameterCount()];
                // Axis bits follow sensor order here: bit 1 uses values[0], bit 2 values[1], and
                // bit 4 values[2].
                if ((this.axes & 1) == 1) {
                    if (parameters.length >= 1) {
                        parameters[0] = WDCallback.fromInt((int) event.values[0]);
                    }
                    if (Math.abs(this.lastValues[0] - event.values[0]) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 1) {
                    parameters[0] = WDCallback.fromInt(0);
                }
                if ((this.axes & 2) == 2) {
                    if (parameters.length >= 2) {
                        parameters[1] = WDCallback.fromInt((int) event.values[1]);
                    }
                    if (Math.abs(this.lastValues[1] - event.values[1]) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 2) {
                    parameters[1] = WDCallback.fromInt(0);
                }
                if ((this.axes & 4) == 4) {
                    if (parameters.length >= 3) {
                        parameters[2] = WDCallback.fromInt((int) event.values[2]);
                    }
                    if (Math.abs(this.lastValues[2] - event.values[2]) > this.tolerance) {
                        valueChanged = true;
                    }
                } else if (parameters.length >= 3) {
                    parameters[2] = WDCallback.fromInt(0);
                }
                // Only the reported reading becomes the reference for the next tolerance test.
                if (valueChanged) {
                    this.callback.execute(parameters);
                    float[] last = this.lastValues;
                    float[] current = event.values;
                    last[0] = current[0];
                    last[1] = current[1];
                    last[2] = current[2];
                }
            }
        }
    }
}
