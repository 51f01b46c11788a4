// Stand-in for the Google Maps API (which a device's Play services draws): it keeps state only.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
