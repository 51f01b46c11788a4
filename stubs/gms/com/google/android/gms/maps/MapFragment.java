// Stand-in for the Google Maps API (which a device's Play services draws): it keeps state only.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A framework fragment whose view is an empty frame standing for the map surface. */
public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Hands this fragment's one map to the callback from the main looper, after the caller returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        map.handTo(callback);
    }
}
