/*
 * Background task for SensorFunctions.getOrientation that starts listening to the default
 * orientation sensor (type 3). It stores its listener in the shared SensorFunctions field, where
 * the caller finds it to unregister it.
 */
package fr.pcsoft.wdjava.hardware;

import android.hardware.SensorManager;

import fr.pcsoft.wdjava.core.utils.BackgroundTask;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import annotation.AndroidSdkVersions;

class OrientationStarter extends BackgroundTask {
    final SensorManager manager;
    final int orientation;

    OrientationStarter(int orientation, SensorManager sensorManager) {
        this.orientation = orientation;
        this.manager = sensorManager;
    }

    @Override
    protected void doInBackground() {
        // The listener is published before registering, because getOrientation's finally block
        // unregisters whatever this field holds.
        SensorFunctions.orientationSensorListener = new OrientationStarterListener(this);
        // Delay 1 on a Nexus 5 at this SDK level, 0 otherwise
        boolean isNexus5OnMarshmallow = PlatformUtils.isDevice(PlatformUtils.DeviceModel.NEXUS_5) && PlatformUtils.isSdkAtLeast(AndroidSdkVersions.ErrorInfo.MARSHMALLOW);
        SensorManager sensorManager = this.manager;
        sensorManager.registerListener(SensorFunctions.orientationSensorListener, sensorManager.getDefaultSensor(3), isNexus5OnMarshmallow ? 1 : 0);
    }
}
