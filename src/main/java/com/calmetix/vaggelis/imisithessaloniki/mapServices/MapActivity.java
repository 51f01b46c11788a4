/*
 * Shows points of interest from the Rhodes singleton as clustered markers on a Google map, with
 * this activity handling every cluster and item callback of a ClusterManager. startDemo,
 * startDemoForNearby and onFinishEditDialog each create a fresh ClusterManager with a
 * MarkerRenderer and these callbacks, fill it with Marker items whose icon comes from the poi's
 * first_level string, and call cluster() last so the items are drawn. The map mode from Rhodes
 * decides which poi list is loaded, what MyInfoWindowAdapter shows and whether tapping an info
 * window starts navigation or opens an Article. In nearby mode a seek bar sets a radius in meters
 * and the items are rebuilt when dragging stops.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers itself for all four ClusterManager click callbacks, so every ClusterManager built here
 * calls back into this one instance.
 */
public class MapActivity extends BaseDemoActivity  implements ClusterManager.OnClusterClickListener<Marker>,ClusterManager.OnClusterInfoWindowClickListener<Marker> ,
        ClusterManager.OnClusterItemClickListener<Marker>, ClusterManager.OnClusterItemInfoWindowClickListener<Marker> {

   /**
    * Label for the seek bar value; it is assigned only in startDemoForNearby, so it is null in the
    * other modes, and the seek bar listener relies on that assignment happening first.
    */
   TextView distance;


    /**
     * Radius in meters used by addItemsForNearby; it starts at 10,000,000 m (10,000 km) and
     * becomes progress*1000 once the seek bar moves. MarkerRenderer also reads it, but only to
     * choose a log line.
     */
    int intdistance=10000000;

    /**
     * Replaced on every rebuild; it must be assigned before new MarkerRenderer() runs, because the
     * renderer's constructor passes this field to its super constructor.
     */
    private ClusterManager<Marker> mClusterManager;

    @Override
    public boolean onClusterClick(Cluster<Marker> kluster) {
        Log.e("onClusterClick","onClusterClick");
        String[] clusterees =new String[kluster.getSize()];
        int i=0;
        Integer[]clustereesimage =new Integer[kluster.getSize()];
        for (Marker m:kluster.getItems()){
            clusterees[i]=m.title;
            clustereesimage[i]=m.image;
            i+=1;
        }
       ClusteredItemsDialog cid = new ClusteredItemsDialog(getActivity(),clusterees,clustereesimage);
        cid.show();
        return true;
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<Marker> kluster) {
        Log.e("onClusterInfoWindowClick","onClusterInfoWindowClick");

    }

    @Override
    public boolean onClusterItemClick(Marker marker) {
        Log.e("onClusterItemClick","onClusterItemClick");
        return false;
    }

    /**
     * In modes 1 and 2 of getMapMode this starts navigation to the marker's coordinates
     * through a google.navigation URI. In every other mode it opens the Article for the poi whose
     * title equals the marker title.
     */
    @Override
    public void onClusterItemInfoWindowClick(Marker marker) {
        Log.e("onClusterItemInfoWindowClick","onClusterItemInfoWindowClick");

        // For the useful-places and wifi maps, start navigation to the marker
        if(Rhodes.getInstance().getMapMode()==1||Rhodes.getInstance().getMapMode()==2){
            // Coordinates are joined as latitude,longitude, e.g. q=40.6,22.9. The intent names no
            // package, so any app that handles this URI scheme may receive it.
            Uri gmmIntentUri = Uri.parse("google.navigation:q="+marker.getPosition().latitude+","+marker.getPosition().longitude);

            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

            startActivity(mapIntent);

        }else {


            // Stays 0 when no title matches, so the first unique poi is opened in that case.
            int possition=0;
            // The index is taken from the de-duplicated getPois list, so it is valid only for that
            // list and is used with that same list on the next lines.
            ArrayList<PointOfInterest> poiszz= getunicuepois();
            //Following gets the possition in pois arraylist of the marker pressed in order to be used in order to pass it to the article
            for (int i=0;i<poiszz.size();i++){

                if(poiszz.get(i).getPost_title().equals(marker.title)){

                    possition=i;
                    break;
                }

            }

            // The poi travels as the "poi" extra, which needs PointOfInterest to be Serializable
            // or Parcelable; request code 0 sends the reply to onActivityResult.
            Intent intent = new Intent(getActivity(), Article.class);
            intent.putExtra("poi", poiszz.get(possition));
            startActivityForResult(intent, 0);

        }


    }

    // Returns the pois without duplicate titles
    public ArrayList<PointOfInterest> getunicuepois() {
        // Reads the shared list from Rhodes but never modifies it; duplicates are dropped only in
        // the new list.
        ArrayList<PointOfInterest> pois=Rhodes.getInstance().getPois();
        ArrayList<PointOfInterest>  poisuni=new ArrayList<>();
        // HashSet.add returns false for a title already seen, so only the first poi with each
        // title is kept and the original order stays. Titles A, B, A, C give A, B, C.
        Set<String> titles = new HashSet<String>();

        for( PointOfInterest t: pois ){

            if( titles.add( t.getPost_title() ) ){
                poisuni.add(t);
            }
        }
        // Reassigns the local variable only; the list held by Rhodes keeps its duplicates.
        pois=poisuni;

        return pois;
    }


    /**
     * The mode from getMapMode picks the data: 1 loads getxrisima, 2 loads getwifi, and
     * anything else loads getPoisektosdiadromeskaiwifi.
     */
    @Override
    protected void startDemo() {
        Log.e("startDemo","startDemo");

        // Starts at a fixed coordinate with zoom 8 before any items are added.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.635091, 22.942799), 8));

        // The manager is created before the renderer because MarkerRenderer's constructor reads
        // mClusterManager.
        mClusterManager = new ClusterManager<Marker>(getActivity(), getMap());
        mClusterManager.setRenderer(new MarkerRenderer());
        // Making the ClusterManager the map's camera idle, marker click and info window click
        // listener lets it recluster after the camera moves and route taps to the callbacks above.
        getMap().setOnCameraIdleListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);
        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        // The adapter fills every info window opened on this map, including those of cluster
        // items.
        getMap().setInfoWindowAdapter(new MyInfoWindowAdapter());

       Log.e("ti skata exei?","ti skata exei?"+Rhodes.getInstance().getMapMode());
        if (Rhodes.getInstance().getMapMode()==1){
            addItemsforxrisima();
        }else if (Rhodes.getInstance().getMapMode()==2) {
            addItemsforwifi();
        }else {
            addItems();
        }

        // Items added with addItem are not drawn until cluster() runs, so this call must come
        // after the items are loaded.
        mClusterManager.cluster();
    }




    /**
     * For each poi, the latitude and longitude strings are parsed to doubles and the first_level
     * string picks the icon; values outside the table, such as "10" or "24", get intrologo. Any
     * exception, such as a number that cannot be parsed or a null first_level in the String
     * switch, skips only that poi.
     */
    private void addItems() {
        ArrayList<PointOfInterest> poiszz  = Rhodes.getInstance().getPoisektosdiadromeskaiwifi();
        int marker;
        for (int i=0;i<poiszz.size();i++){
            try {

                // The Integer.parseInt inside the log call runs before the coordinates are built,
                // so here a non-numeric first_level throws and skips the poi instead of reaching
                // the default icon.
                Log.e("eleos:","eleos:"+Integer.parseInt(poiszz.get(i).getCustom_fields().getFirst_level()));  LatLng coordinates = new LatLng(Double.parseDouble(poiszz.get(i).getCustom_fields().getLatitude()), Double.parseDouble(poiszz.get(i).getCustom_fields().getLongitude()));
                String title = poiszz.get(i).getPost_title();
                switch (poiszz.get(i).getCustom_fields().getFirst_level()) {
                    case "1":
                        marker = R.drawable.markerpolitismikostourismos;
                        break;
                    case "2":
                        marker = R.drawable.markerthriskeftikostourismos;
                        break;
                    case "3":
                        marker = R.drawable.markeroikotourismos;
                        break;
                    case "4":
                        marker = R.drawable.markerperipatikos;
                        break;
                    case "5":
                        marker = R.drawable.markerthalassiostourismos;
                        break;
                    case "6":
                        marker = R.drawable.markeriamatikostourismos;
                        break;
                    case "7":
                        marker = R.drawable.ruth;
                        break;
                    case "8":
                        marker = R.drawable.walter;
                        break;
                    case "9":
                        marker = R.drawable.markerproteinomena;
                        break;
                    case "20":
                        marker = R.drawable.thesssigkinonies;
                        break;
                    case "21":
                        marker = R.drawable.thessnosokomia;
                        break;
                    case "22":
                        marker = R.drawable.thessastinomikakentra;
                        break;
                    case "23":
                        marker = R.drawable.thessipiresies;
                        break;
                    default:
                        marker = R.drawable.intrologo;
                        break;
                }
                // The item keeps the resource id, not a bitmap; MarkerRenderer turns it into an
                // icon when it draws the item.
                mClusterManager.addItem(new Marker(coordinates, title, marker));



            }catch (Exception e){e.printStackTrace();
                Log.e("","Messa sto proto try tou map Activity");}





    }


    }


    /**
     * Uses the same icon table as addItems, but with no parseInt in a log call, so a non-numeric
     * first_level here falls through to the default icon and is still shown.
     */
    private void addItemsforxrisima() {

        ArrayList<PointOfInterest> poiszz  = Rhodes.getInstance().getxrisima();
        int marker;
        for (int i=0;i<poiszz.size();i++){
            try {



                LatLng coordinates = new LatLng(Double.parseDouble(poiszz.get(i).getCustom_fields().getLatitude()), Double.parseDouble(poiszz.get(i).getCustom_fields().getLongitude()));
                String title = poiszz.get(i).getPost_title();
                switch (poiszz.get(i).getCustom_fields().getFirst_level()) {
                    case "1":
                        marker = R.drawable.markerpolitismikostourismos;
                        break;
                    case "2":
                        marker = R.drawable.markerthriskeftikostourismos;
                        break;
                    case "3":
                        marker = R.drawable.markeroikotourismos;
                        break;
                    case "4":
                        marker = R.drawable.markerperipatikos;
                        break;
                    case "5":
                        marker = R.drawable.markerthalassiostourismos;
                        break;
                    case "6":
                        marker = R.drawable.markeriamatikostourismos;
                        break;
                    case "7":
                        marker = R.drawable.ruth;
                        break;
                    case "8":
                        marker = R.drawable.walter;
                        break;
                    case "9":
                        marker = R.drawable.markerproteinomena;
                        break;
                    case "20":
                        marker = R.drawable.thesssigkinonies;
                        break;
                    case "21":
                        marker = R.drawable.thessnosokomia;
                        break;
                    case "22":
                        marker = R.drawable.thessastinomikakentra;
                        break;
                    case "23":
                        marker = R.drawable.thessipiresies;
                        break;
                    default:
                        marker = R.drawable.intrologo;
                        break;
                }
                mClusterManager.addItem(new Marker(coordinates, title, marker));



            }catch (Exception e){e.printStackTrace();
                Log.e("","Messa sto proto try tou map Activity");}





        }


    }


    private void addItemsforwifi() {

        // In this mode the filter image is hidden, so onFinishEditDialog is not offered from this
        // screen.
        getImgfilter().setVisibility(View.INVISIBLE);

        ArrayList<PointOfInterest> poiszz  = Rhodes.getInstance().getwifi();
        int marker;
        for (int i=0;i<poiszz.size();i++){
            try {



                LatLng coordinates = new LatLng(Double.parseDouble(poiszz.get(i).getCustom_fields().getLatitude()), Double.parseDouble(poiszz.get(i).getCustom_fields().getLongitude()));
                String title = poiszz.get(i).getPost_title();
                switch (poiszz.get(i).getCustom_fields().getFirst_level()) {
                    case "1":
                        marker = R.drawable.markerpolitismikostourismos;
                        break;
                    case "2":
                        marker = R.drawable.markerthriskeftikostourismos;
                        break;
                    case "3":
                        marker = R.drawable.markeroikotourismos;
                        break;
                    case "4":
                        marker = R.drawable.markerperipatikos;
                        break;
                    case "5":
                        marker = R.drawable.markerthalassiostourismos;
                        break;
                    case "6":
                        marker = R.drawable.markeriamatikostourismos;
                        break;
                    case "7":
                        marker = R.drawable.ruth;
                        break;
                    case "8":
                        // The only difference from the other tables: first_level "8" maps to
                        // prosvasiwifi instead of walter.
                        marker = R.drawable.prosvasiwifi;
                        break;
                    case "9":
                        marker = R.drawable.markerproteinomena;
                        break;
                    case "20":
                        marker = R.drawable.thesssigkinonies;
                        break;
                    case "21":
                        marker = R.drawable.thessnosokomia;
                        break;
                    case "22":
                        marker = R.drawable.thessastinomikakentra;
                        break;
                    case "23":
                        marker = R.drawable.thessipiresies;
                        break;
                    default:
                        marker = R.drawable.intrologo;
                        break;
                }
                mClusterManager.addItem(new Marker(coordinates, title, marker));



            }catch (Exception e){e.printStackTrace();
                Log.e("","Messa sto proto try tou map Activity");}

        }


    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("onActivityResult","onActivityResult");
        // data is read only when the result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            int code = data.getIntExtra("code",0);
        }
    }




    @Override
    protected void startDemoForNearby() {
        Log.e("startDemoForNearby","startDemoForNearby");

        // The seek bar and its two labels appear only in nearby mode; distance must be found here
        // before any seek bar event reaches onProgressChanged.
        getSeek().setVisibility(View.VISIBLE);
        getView().findViewById(R.id.km).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.txtdistance).setVisibility(View.VISIBLE);
        distance =(TextView) getView().findViewById(R.id.txtdistance);

        // This marker is added to the map directly, not through the ClusterManager, so it is never
        // clustered and clearItems does not remove it.
        getMap().addMarker(new MarkerOptions()
                .position(new LatLng(Rhodes.getInstance().getMyStandarLat(), Rhodes.getInstance().getMyStandarLon()))
                .title("YOU")
        );
        // The camera centres on the stored user position instead of the fixed point used by
        // startDemo.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Rhodes.getInstance().getMyStandarLat(), Rhodes.getInstance().getMyStandarLon()), 8));

        mClusterManager = new ClusterManager<Marker>(getActivity(), getMap());
        mClusterManager.setRenderer(new MarkerRenderer());
        getMap().setOnCameraIdleListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);
        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);
        getMap().setInfoWindowAdapter(new MyInfoWindowAdapter());


        getSeek().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("","STOP");
                // The items are rebuilt only when the finger is lifted: clear, refill with the
                // current intdistance, then recluster. Progress changes while dragging update only
                // the radius and the label.
                mClusterManager.clearItems();
                addItemsForNearby();
                mClusterManager.cluster();

            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("START","STRT");

            }



            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // Seek bar progress is in km, the distance in meters
                intdistance=progress*1000;

                if (progress>=0) {
                    // The int is turned into a String first because TextView.setText(int) would
                    // treat the number as a string resource id.
                    distance.setText("" + progress);
                }
            }

        });

        // The first fill uses intdistance as it is at this point, 10,000,000 m unless the seek bar
        // has already moved.
        addItemsForNearby();

        mClusterManager.cluster();



    }

    private void addItemsForNearby() {

        // The user position comes from the stored Rhodes coordinates; loc2 is reused for each poi,
        // and its fields are overwritten before every distance check.
        Location loc1 = new Location("");
        loc1.setLatitude(Rhodes.getInstance().getMyStandarLat());
        loc1.setLongitude(Rhodes.getInstance().getMyStandarLon());
        LatLng coordinates =null;
        Location loc2 = new Location("");

        ArrayList<PointOfInterest> poiszz  = Rhodes.getInstance().getPoisektosdiadromeskaiwifi();
        int marker;
        for (int i=0;i<poiszz.size();i++){
            try {



                coordinates = new LatLng(Double.parseDouble(poiszz.get(i).getCustom_fields().getLatitude()), Double.parseDouble(poiszz.get(i).getCustom_fields().getLongitude()));

                loc2.setLatitude(coordinates.latitude);
                loc2.setLongitude(coordinates.longitude);

                // This local float shadows the distance TextView field for the rest of the loop;
                // Location.distanceTo returns meters.
                float distance = loc1.distanceTo(loc2);
                // The test includes the boundary: with intdistance 5,000, a poi 5,000 m away is
                // shown and one 5,200 m away is skipped.
                if (distance<=intdistance) {
                    String title = poiszz.get(i).getPost_title();
                    switch (poiszz.get(i).getCustom_fields().getFirst_level()) {
                        case "1":
                            marker = R.drawable.markerpolitismikostourismos;
                            break;
                        case "2":
                            marker = R.drawable.markerthriskeftikostourismos;
                            break;
                        case "3":
                            marker = R.drawable.markeroikotourismos;
                            break;
                        case "4":
                            marker = R.drawable.markerperipatikos;
                            break;
                        case "5":
                            marker = R.drawable.markerthalassiostourismos;
                            break;
                        case "6":
                            marker = R.drawable.markeriamatikostourismos;
                            break;
                        case "7":
                            marker = R.drawable.ruth;
                            break;
                        case "8":
                            marker = R.drawable.walter;
                            break;
                        case "9":
                            marker = R.drawable.markerproteinomena;
                            break;
                        case "20":
                            marker = R.drawable.thesssigkinonies;
                            break;
                        case "21":
                            marker = R.drawable.thessnosokomia;
                            break;
                        case "22":
                            marker = R.drawable.thessastinomikakentra;
                            break;
                        case "23":
                            marker = R.drawable.thessipiresies;
                            break;
                        default:
                            marker = R.drawable.intrologo;
                            break;
                    }
                    mClusterManager.addItem(new Marker(coordinates, title, marker));
                }


            }catch (Exception e){e.printStackTrace();
                }

        }


    }

    @Override
    public void onFinishEditDialog(int filter) {
        // The old items are cleared before the manager is replaced, so none of them remain in the
        // previous manager.
        clearMap();
        mClusterManager.clearItems();
        ArrayList<PointOfInterest> pois;
        // Only mode 1 filters getxrisima; every other mode, mode 2 included, filters
        // getPoisektosdiadromeskaiwifi.
        if(Rhodes.getInstance().getMapMode()==1){
            pois = Rhodes.getInstance().getxrisima();
        }else {
            pois=Rhodes.getInstance().getPoisektosdiadromeskaiwifi();

        }
        ArrayList<PointOfInterest> end =new ArrayList<>();
        // -1 and -2 both keep the whole list; end then refers to the same list object, which is
        // only read afterwards.
        if (filter==-1){
            end=pois;


        }else if (filter==-2){
            end=pois;


        }else if (filter==51){

            // Codes 51 to 57 keep the pois whose villages field parses to filter minus 50, e.g. 53
            // keeps villages "3". A poi whose villages field is missing or non-numeric is skipped.
            for (int i=0;i<pois.size();i++){

                try {

                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==1) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }

        }else if (filter==52){


            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==2) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }


        }else if (filter==53){

            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==3) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }

        }else if (filter==54){

            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==4) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }

        }else if (filter==55){
            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==5) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }

        }else if (filter==56){


            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==6) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }

        }else if (filter==57){


            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getVillages())==7) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }


        }else {
            // Any other code is compared with first_level parsed as an int, so filter 4 keeps
            // first_level "4" and also "04".
            Log.e("","filter 0");

            for (int i=0;i<pois.size();i++){

                try {
                    if (Integer.parseInt(pois.get(i).getCustom_fields().getFirst_level())==filter) {
                        end.add(pois.get(i));
                    }
                }catch (Exception e){e.printStackTrace();

                }
            }
        }
        // The camera goes back to the same fixed view as startDemo, whatever the earlier position
        // was.
        getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40.635091, 22.942799), 8));


        // Assigned before new MarkerRenderer() for the same reason as in startDemo. The map
        // listeners must be set again because they still point to the replaced manager.
        mClusterManager = new ClusterManager<Marker>(getActivity(), getMap());
        mClusterManager.setRenderer(new MarkerRenderer());
        getMap().setOnCameraIdleListener(mClusterManager);
        getMap().setOnMarkerClickListener(mClusterManager);
        getMap().setOnInfoWindowClickListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterInfoWindowClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);
        mClusterManager.setOnClusterItemInfoWindowClickListener(this);



        // Same icon table as addItems; a poi whose coordinates cannot be parsed is logged and left
        // out.
        LatLng coordinates =null;
        int marker;
        for (int i=0;i<end.size();i++){

            try {



                coordinates = new LatLng(Double.parseDouble(end.get(i).getCustom_fields().getLatitude()), Double.parseDouble(end.get(i).getCustom_fields().getLongitude()));


                    String title = end.get(i).getPost_title();
                    switch (end.get(i).getCustom_fields().getFirst_level()) {
                        case "1":
                            marker = R.drawable.markerpolitismikostourismos;
                            break;
                        case "2":
                            marker = R.drawable.markerthriskeftikostourismos;
                            break;
                        case "3":
                            marker = R.drawable.markeroikotourismos;
                            break;
                        case "4":
                            marker = R.drawable.markerperipatikos;
                            break;
                        case "5":
                            marker = R.drawable.markerthalassiostourismos;
                            break;
                        case "6":
                            marker = R.drawable.markeriamatikostourismos;
                            break;
                        case "7":
                            marker = R.drawable.ruth;
                            break;
                        case "8":
                            marker = R.drawable.walter;
                            break;
                        case "9":
                            marker = R.drawable.markerproteinomena;
                            break;
                        case "20":
                            marker = R.drawable.thesssigkinonies;
                            break;
                        case "21":
                            marker = R.drawable.thessnosokomia;
                            break;
                        case "22":
                            marker = R.drawable.thessastinomikakentra;
                            break;
                        case "23":
                            marker = R.drawable.thessipiresies;
                            break;
                        default:
                            marker = R.drawable.intrologo;
                            break;
                    }
                    mClusterManager.addItem(new Marker(coordinates, title, marker));




            }catch (Exception e){e.printStackTrace();
                Log.e("","No coordinates");}

        }
        // Without this call the filtered items would not be drawn until the camera next goes idle.
        mClusterManager.cluster();

    }

    /**
     * Returning null from getInfoWindow keeps the map's default window frame, and getInfoContents
     * supplies only the inner content.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter{

        private final View myContentsView;

        MyInfoWindowAdapter(){
            // One view is inflated once and reused for every info window, so each call to
            // getInfoContents must overwrite every field it relies on.
            myContentsView = getInflatermalaka().inflate(R.layout.acustum_infowindow, null);
        }

        @Override
        public View getInfoContents(com.google.android.gms.maps.model.Marker marker) {

            ImageView imgxartispano;
            int pos=0;
            TextView tvTitle = ((TextView)myContentsView.findViewById(R.id.titleid));

            // In modes 1 and 2 the contact info is looked up by title in getxrisima (mode 1) or
            // getwifi (mode 2). When no title matches, the first entry's contact info is shown.
            if (Rhodes.getInstance().getMapMode()==1||Rhodes.getInstance().getMapMode()==2){

                // Mode 2 looks titles up in getwifi and mode 1 in getxrisima; the list must match
                // the one startDemo loaded, or no title would match.
                ArrayList<PointOfInterest> pois = Rhodes.getInstance().getMapMode()==2 ? Rhodes.getInstance().getwifi() : Rhodes.getInstance().getxrisima();
                 imgxartispano = (ImageView)myContentsView.findViewById(R.id.imagecamb);
                // The image is set only in modes 1 and 2; in other modes the reused view keeps
                // whatever image it already holds.
                Picasso.with(getActivity()).load(R.drawable.axrepaidia).into(imgxartispano);
                for (int i=0;i<pois.size();i++){
                    if(pois.get(i).getPost_title().equals(marker.getTitle())){
                        pos=i;
                        break;
                    }
                }
               Log.e("gamisou","gamisou"+pois.get(pos).getCustom_fields().getContact_info());

                // The text comes out as the title, a line with ---, then the contact info, e.g.
                // "Name\n---\ninfo".
                tvTitle.setText(marker.getTitle()+"\n---\n"+pois.get(pos).getCustom_fields().getContact_info());

            }else {
                // Outside modes 1 and 2 only the title is shown and no lookup is made.
                tvTitle.setText(marker.getTitle());
            }



            return myContentsView;
        }

        @Override
        public View getInfoWindow(com.google.android.gms.maps.model.Marker marker) {
            return null;
        }

    }


    /**
     * Two IconGenerators are kept: one wraps a single square ImageView for lone items, the other
     * wraps the multi_profile layout for clusters. Each icon is a bitmap snapshot of its content
     * view.
     */
    private class MarkerRenderer extends DefaultClusterRenderer<Marker> {

        private final IconGenerator mIconGenerator = new IconGenerator(getActivity());
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getActivity());
        private final ImageView mImageView;
        private final ImageView mClusterImageView;
        private final int mDimension;

        public MarkerRenderer() {
            // mClusterManager must already hold the new manager here, because the renderer binds
            // to whatever this field holds at construction.
            super(getActivity(), getMap(), mClusterManager);
            if(intdistance==3){
                Log.e("Test log","Test log");
            }else {
                Log.e("test log","test log");
            }

            Log.e("MarkerRenderer","MarkerRenderer");


            View multiProfile = getInflatermalaka().inflate(R.layout.multi_profile, null);
            mClusterIconGenerator.setContentView(multiProfile);
            mClusterImageView = (ImageView) multiProfile.findViewById(R.id.image);

            mImageView = new ImageView(getActivity());
            // getDimension returns pixels as a float, and the cast truncates it; the same size is
            // used for single icons and for the cluster images.
            mDimension = (int) getResources().getDimension(R.dimen.custom_profile_image);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(mDimension, mDimension));
            int padding = (int) getResources().getDimension(R.dimen.custom_profile_padding);
            mImageView.setPadding(padding, padding, padding, padding);
            mIconGenerator.setContentView(mImageView);
        }

        @Override
        protected void onBeforeClusterItemRendered(Marker item, MarkerOptions markerOptions) {
            // Draw a single marker and show its title in the info window.
            mImageView.setImageResource(item.image);
            // mImageView is shared by all items, so its image must be set right before makeIcon,
            // which snapshots the view's current state.
            Bitmap icon = mIconGenerator.makeIcon();
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon)).title(item.title);


        }

        @Override
        protected void onBeforeClusterRendered(Cluster<Marker> cluster, MarkerOptions markerOptions) {
            // Draw the images of the clustered markers.
            List<Drawable> markerIcons = new ArrayList<Drawable>(Math.min(4, cluster.getSize()));
            int width = mDimension;
            int height = mDimension;

            for (Marker p : cluster.getItems()) {
                // Draw 4 at most.
                if (markerIcons.size() == 4) break;
                Drawable drawable = getResources().getDrawable(p.image);
                // Each drawable is sized to the same mDimension square before it is handed to
                // MultiDrawable.
                drawable.setBounds(0, 0, width, height);
                markerIcons.add(drawable);
            }
            MultiDrawable multiDrawable = new MultiDrawable(markerIcons);
            multiDrawable.setBounds(0, 0, width, height);

            mClusterImageView.setImageDrawable(multiDrawable);
            // The cluster size is passed as the icon text, so a cluster of 12 shows "12" over the
            // combined images.
            Bitmap icon = mClusterIconGenerator.makeIcon(String.valueOf(cluster.getSize()));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster<Marker> cluster) {
            // Render as a cluster only when it holds more than one marker.
            return cluster.getSize() > 1;
        }
    }

}
