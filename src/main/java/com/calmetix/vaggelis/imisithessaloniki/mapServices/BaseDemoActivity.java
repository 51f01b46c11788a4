/*
 * An abstract map fragment that inflates a layout holding a map fragment and asks it for a
 * GoogleMap asynchronously. On the first ready callback it hands control to startDemo or
 * startDemoForNearby, choosing by the nearby flag held in Rhodes. It also wires three overlay
 * buttons: one opens MapDialog as a filter with this fragment as its target, one starts the
 * offline map activity, and one toggles the map between hybrid and normal types. getMap, getView,
 * getSeek and getImgfilter expose the map and the inflated layout.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.totalmapoffline;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.picasso.Picasso;

public abstract class BaseDemoActivity extends Fragment implements MapDialog.EditNameDialogListener, OnMapReadyCallback {

    public ImageView mapButton;
    private GoogleMap mMap;
    private String mapType = "hybrid";
    private int nearbyormap = 0;
    private View view;
    private String mode;
    private String apotinmalakia;
    private Double lat, lon;
    private VerticalSeekBar seek;
    private ImageView filter, imgpaules;
    ImageView imgfilter, imgofflinemap, swichmap;
    /**
     * 0 means the next tap on swichmap switches to hybrid and shows swichmap_2, and 1 means the
     * next tap switches to normal. It starts at 0, so the first tap goes to hybrid.
     */
    int maptype = 0;
    SupportMapFragment mapikore;
    LayoutInflater inflatermalaka;



    public LayoutInflater getInflatermalaka() {
        return inflatermalaka;
    }

    @Nullable
    @Override
    public View getView() {
        // Returns the layout kept by onCreateView, so it is null until that has run.
        return view;
    }

    public VerticalSeekBar getSeek() {
        // Looks the seek bar up again on every call, so it needs onCreateView to have run first.
        seek = view.findViewById(R.id.seekBar1);
        return seek;
    }

    /**
     * Returns the layout identifier to inflate. This must contain a GoogleMap fragment.
     */
    protected int getLayoutId() {
        // Default layout. onCreateView looks up R.id.map in it and casts it to MapFragment, so any
        // layout that replaces it needs a MapFragment under the same id.
        return R.layout.google_map;
    }

    public ImageView getImgfilter() {
        return imgfilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutId(), container, false);
        this.view = view;
        inflatermalaka = inflater;

        Log.e("on create MAP", "on create MAP");

        // The map fragment is nested in this fragment's layout, so it is found through the child
        // fragment manager. getMapAsync then delivers the map later through onMapReady.
        MapFragment mapFragment = (MapFragment) getChildFragmentManager().findFragmentById(R.id.map);

        mapFragment.getMapAsync(this);


        imgfilter = view.findViewById(R.id.imgfilter);
        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("kati kanoume ole", "kati kanoume ole");
                // filterOutPois ignores its argument; the view passed here is only what getView
                // returns.
                filterOutPois(getView());
            }
        });


        imgofflinemap = view.findViewById(R.id.imgofflinemapre);
        imgofflinemap.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                Intent myintent = new Intent(getActivity(), totalmapoffline.class);
                startActivity(myintent);

            }
        });

        swichmap = view.findViewById(R.id.swichmap);

        swichmap.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                Log.e("change map", "change map");

                // Flips between the two map types and swaps the button image to match. Each tap
                // alternates, so the button always reflects the type the next tap will set.
                if (maptype == 0) {

                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    Picasso.with(getActivity()).load(R.drawable.swichmap_2).into(swichmap);
                    maptype = 1;

                } else {
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    Picasso.with(getActivity()).load(R.drawable.swichmap_1).into(swichmap);
                    maptype = 0;

                }

            }
        });


        Glide.with(getActivity()).load(R.drawable.imageround).into(imgofflinemap);
        Glide.with(getActivity()).load(R.drawable.thessfilterre).into(imgfilter);


        return view;
    }


    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {

        super.onStop();
    }





    /**
     * Run the demo-specific code.
     */
    protected abstract void startDemo();

    protected abstract void startDemoForNearby();



    @Override
    public void onMapReady(GoogleMap map) {

        Log.e("ready map", "ready map");
        // Only the first map delivered is kept, and subclass start code runs only then; a later
        // callback that finds mMap already set does nothing.
        if (mMap == null) {
            mMap = map;

            // In nearby mode the filter and offline-map buttons are hidden before the subclass
            // code starts.
            if (Rhodes.getInstance().getIsnearby()) {
                imgfilter.setVisibility(View.INVISIBLE);
                imgofflinemap.setVisibility(View.INVISIBLE);
                startDemoForNearby();

            } else {

                // The wifi flag acts once: it hides the offline-map button for this map and is
                // reset, so a map created later shows the button again unless the flag is set
                // anew.
                if(Rhodes.getInstance().getIsprosvasiwifi()){
                    imgofflinemap.setVisibility(View.INVISIBLE);
                    Rhodes.getInstance().setIsprosvasiwifi(false);
                }


                startDemo();
            }
        }
    }


    public String getMode() {

        return mode;
    }


    public void filterOutPois(View v) {

        FragmentManager fm = getActivity().getFragmentManager();
        MapDialog filterDialog = new MapDialog();
        // Setting this fragment as the dialog's target, with request code 0, gives the dialog a
        // way back to it.
        filterDialog.setTargetFragment(this, 0);
        filterDialog.show(fm, "add_friend_dialog");

    }


    public void clearMap() {
        // Uses the map kept by onMapReady, so it only works after that callback has run.
        mMap.clear();
    }

    protected GoogleMap getMap() {

        return mMap;
    }


}
