package com.calmetix.vaggelis.imisithessaloniki.augmented_reality.common;

import com.calmetix.vaggelis.imisithessaloniki.augmented_reality.data.ARData;

// This class calculates current angles of the device and offers some methods to convert coordinates to different systems

public class Navigation {

    // Step per degree used to build the viewing direction from the device orientation
    private static final float unitPerDegree = 1/90f;
    /**
     * Scratch objects are static and reused by every call, so each call overwrites the previous
     * azimuth, pitch and roll.
     */
    private static final Vector looking = new Vector();
    private static final float[] lookingArray = new float[3];

    // Temporary matrix
    private static final Matrix tempMatrix = new Matrix();


    // Result of the calculations
    private static float azimuth = 0;
    private static float pitch = 0;
    private static float roll = 0;


    // Private constructor to prevent instantiation
    private Navigation(){

    }

    /*###########################################################################################*/
    /*##################################### Navigation-Stuff ####################################*/
    /*###########################################################################################*/

    // Return the angle between post and current position
    public static final float getAngle(float center_x, float center_y, float post_x, float post_y) {
        // Returns degrees in the range -180 to 180 from atan2. Equal points give 0.
        float tmpv_x = post_x-center_x;
        float tmpv_y = post_y-center_y;

        return (float)(Math.atan2(tmpv_y, tmpv_x) * 180.0 / Math.PI);
    }

    public static float getAzimuth() { return azimuth; }
    public static float getPitch() { return pitch; }
    public static float getRoll() { return roll; }

    // Calculate the angles using some vector-operations
    public static void calcPitchBearing(Matrix rotationMatrix) {
        // A null matrix leaves the last computed angles unchanged.
        if (rotationMatrix != null) {

            // Get the current heading
            tempMatrix.set(rotationMatrix);
            // Works on the transposed copy in tempMatrix, not on the argument itself.
            tempMatrix.transpose();

            // Get the direction of the current viewing angle - this will provide us the current heading
            int angle = ARData.getDeviceOrientationAngle();
            float x, y;

            // Turns the device orientation into an x/y direction in each quarter turn. For
            // example, 45 gives x = -0.5 and y = 0.5.
            if (angle >= 0 && angle < 90) {
                x = angle * unitPerDegree - 1;
                y = 1 - angle * unitPerDegree;
            } else if (angle >= 90 && angle < 180) {
                angle -= 90;
                x = angle * unitPerDegree - 1;
                y = angle * unitPerDegree - 1;

            } else if (angle >= 180 && angle < 270) {
                angle -= 180;
                x = 1 - angle * unitPerDegree;
                y = angle * unitPerDegree - 1;
            } else {
                // Any other value, including negative or 360 and above, lands here. For example,
                // 300 becomes 30, giving x = y = 0.667.
                angle -= 270;
                x = 1 - angle * unitPerDegree;
                y = 1 - angle * unitPerDegree;

            }

            // Calculate the current azimuth
            looking.set(x, y, 0);
            looking.prod(tempMatrix);
            looking.get(lookingArray);


            // Adding 360 and taking the remainder maps -180..180 to 0..360. For example, -90
            // becomes 270.
            azimuth = (getAngle(0, 0, lookingArray[0], lookingArray[2]) + 360 ) % 360;
            // The absolute angle 0..180 maps to -90..90. For example, 90 gives 0.
            roll = -(90 - Math.abs(getAngle(0, 0, lookingArray[1], lookingArray[2])));


            // Get the current viewing angle of the device
            looking.set(0, 0, 1);
            // Must follow the azimuth and roll reads, because looking and lookingArray are
            // overwritten here.
            looking.prod(tempMatrix);
            looking.get(lookingArray);
            pitch = -(90 - Math.abs(getAngle(0, 0, lookingArray[1], lookingArray[2])));

        }
    }
}
