package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.data;

// Shared state of the augmented reality screen

public class ARData {

    /**
     * Rotation of the device's screen in degrees (0, 90, 180 or 270). Nothing changes it, so it
     * stays at 0, the natural orientation.
     */
    private static int deviceOrientationAngle = 0;

    public static int getDeviceOrientationAngle() {
        return deviceOrientationAngle;
    }
}
