// Stand-in for the Google Maps API (which a device's Play services draws): it keeps state only.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move: a new target and/or zoom, or bounds to fit into a width x height px view. */
public final class CameraUpdate {

    private static final float MAX_ZOOM = 21;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int width, height, padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    CameraPosition apply(CameraPosition from) {
        if (bounds == null) {
            return new CameraPosition(target != null ? target : from.target, Float.isNaN(zoom) ? from.zoom : zoom);
        }
        // The largest zoom at which the bounds, less the padding on each side, fit the view.
        double west = bounds.southwest.longitude;
        double lngSpan = bounds.northeast.longitude - west;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double south = Projection.mercatorY(bounds.southwest.latitude);
        double north = Projection.mercatorY(bounds.northeast.latitude);
        double byWidth = Math.max(1, width - 2 * padding) * 360 / (256 * lngSpan);
        double byHeight = Math.max(1, height - 2 * padding) * 2 * Math.PI / (256 * (north - south));
        double fit = Math.log(Math.min(byWidth, byHeight)) / Math.log(2);
        float fitZoom = (float) Math.max(0, Math.min(MAX_ZOOM, fit));
        return new CameraPosition(new LatLng(Projection.latitude((south + north) / 2), west + lngSpan / 2), fitZoom);
    }
}
