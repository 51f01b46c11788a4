// Stand-in for the Google Maps API (which a device's Play services draws): it keeps state only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The visible region of an assumed VIEW_WIDTH x VIEW_HEIGHT px map around a camera, in Web
 * Mercator with 256 * 2^zoom px for the whole world.
 */
public class Projection {

    static final int VIEW_WIDTH = 1080;
    static final int VIEW_HEIGHT = 1920;

    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double worldPx = 256 * Math.pow(2, camera.zoom);
        double halfLng = VIEW_WIDTH / 2.0 / worldPx * 360;
        double halfY = VIEW_HEIGHT / 2.0 / worldPx * 2 * Math.PI;
        double y = mercatorY(camera.target.latitude);
        double west = -180, east = 180;
        if (halfLng < 180) {
            west = camera.target.longitude - halfLng;
            east = camera.target.longitude + halfLng;
        }
        return new VisibleRegion(new LatLngBounds(new LatLng(latitude(y - halfY), west),
                new LatLng(latitude(y + halfY), east)));
    }

    /** Mercator y of a latitude, in radians of the world's 2 * PI height. */
    static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    static double latitude(double mercatorY) {
        return Math.toDegrees(Math.atan(Math.sinh(mercatorY)));
    }
}
