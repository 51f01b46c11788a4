/*
 * Displays a tour route on a Google map, configured by intent extras that give the route URL, a
 * directions URL, a category code and a line colour. Once the map is ready, getRouteJson downloads
 * the route stops with Jackson into the static routePoints. Its completion calls fetchRoutesVag,
 * which places numbered markers through addMarkers and numbertoicon, centres the camera and, for
 * routes of at most ten stops, starts ParserTask. ParserTask fetches the directions JSON, draws
 * the road polyline in the route colour and fills the instructions list that the directions button
 * hands to InstructionList. Tapping a marker's info window looks its title up among the app's
 * points of interest and opens the matching Article.
 */
package com.calmetix.vaggelis.imisithessaloniki.routes;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.routeofflinemap;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RoutingActivity extends AppCompatActivity implements GoogleMap.OnInfoWindowClickListener {

    private SupportMapFragment fragment;
    /**
     * Null until onMapReady assigns it. The map-type button checks for null, while addMarkers,
     * fixCamera and the task callbacks assume it is already set.
     */
    private GoogleMap map = null;

    /**
     * Stops passed in through handleGetDirectionsResult; fixCamera fits the camera to their
     * bounding box.
     */
    private MappedGeojson[] jsonRequest;

    /**
     * Route stops URL from the "url" extra, replaced by the saved value when the activity is
     * recreated.
     */
    private String url;
    private String languageInstraction;

    /**
     * urlgoogle is the directions request that ParserTask downloads; coderecognition is a string
     * code, "0" to "5", that addMarkers maps to a marker drawable.
     */
    private String urlgoogle, coderecognition;

    private ImageView mapButton;

    /**
     * Screen size in pixels from getScreenDimensions, which fixCamera uses to size the bounds
     * animation.
     */
    private int width, height;
    private LatLngBounds latlngBounds;

    private Polyline newPolyline;

    /**
     * Route colour string from the "color" extra, given to Color.parseColor for both polylines, so
     * it must be a form parseColor accepts, such as #RRGGBB.
     */
    private String xrommadiadromi;

    /**
     * Static, so the stops outlive this instance and are read by addMarkers, fetchRoutesVag and
     * the offline-map button. A failed download leaves whatever an earlier download stored, or
     * null.
     */
    public static MappedGeojson[] routePoints;

    /**
     * Saved and restored across recreation; onStart sets it to true on the first start.
     */
    private boolean openedOnce = false;

    private String mapType = "hybrid";

    /**
     * Jackson mapper that getRouteJson uses to turn the route JSON into MappedGeojson objects.
     */
    ObjectMapper mapper = new ObjectMapper();

    /**
     * 0 while the normal map type shows, 1 while the hybrid type shows.
     */
    private int changemap = 0;

    /**
     * Drawable id of the marker icon most recently chosen in addMarkers.
     */
    int marker = 0;
    private int edoevalesmarker;
    /**
     * Camera target chosen in fetchRoutesVag and read later by the delayed camera animation.
     */
    private LatLng centrePoint;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.routing_map);

        //Instanciate Custom toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Show back arrow in toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Change the colour of the back arrow
        Drawable drawable = toolbar.getNavigationIcon();
        // SRC_ATOP keeps the arrow's shape from its alpha but paints it in the primary colour.
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        //Change the behaviour of the back button
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run before any fixCamera call, because fixCamera reads width and height.
        getScreenDimensions();

        //Initialize google map fragment
        fragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);


        //Fetch google map
        fragment.getMapAsync(new OnMapReadyCallback() {

            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);


                // Extras are read inside the map callback, so they are in place before
                // getRouteJson and fetchRoutesVag use them.
                url = (String) getIntent().getSerializableExtra("url");
                urlgoogle = (String) getIntent().getSerializableExtra("urlgoogle");
                coderecognition = (String) getIntent().getSerializableExtra("coderecognition");
                xrommadiadromi = (String) getIntent().getSerializableExtra("color");


                // On recreation the saved url overrides the extra; the other extras are read from
                // the intent again.
                if (savedInstanceState != null) {
                    url = savedInstanceState.getString("url");
                    openedOnce = savedInstanceState.getBoolean("opened");
                }

                map.setInfoWindowAdapter(new MyInfoWindowAdapter());

                // Scans the whole point-of-interest list for a post title equal to the marker
                // title, so the last match wins. With no match, a toast in Greek or English,
                // chosen by the app language, says the article is unavailable. Otherwise Article
                // opens with that point.
                map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        Log.e("eleos", "eleos");
                        int position = -1;
                        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPois();
                        for (int i = 0; i < pois.size(); i++) {
                            if (pois.get(i).getPost_title().equals(marker.getTitle())) {
                                position = i;
                            }
                        }
                        if (position == -1) {
                            if (Rhodes.getInstance().getLang().equals("GR")) {
                                Toast.makeText(getApplicationContext(), "Προς το παρόν μη διαθέσιμο άρθρο", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Currently unavailable article", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Intent intent = new Intent(getApplicationContext(), Article.class);
                            intent.putExtra("poi", pois.get(position));
                            startActivity(intent);
                        }
                    }
                });

                Log.e("fetchRoutesVag", "fetchRoutesVag");

                // Started only here, once map is assigned, because the markers and camera calls
                // need it; the task calls fetchRoutesVag when the route has downloaded, so the
                // main thread does not wait on the network.
                new getRouteJson().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, url);
            }
        });


        /**
         * Change map on click.
         */
        final ImageView changemapto = (ImageView) findViewById(R.id.changemapto);
        changemapto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // changemap 0 means the normal map is showing, matching the type set in
                // onMapReady. Each tap flips it and swaps the button image. Before the map is
                // ready a tap does nothing.
                if (map == null)
                    return;
                if (changemap == 0) {
                    map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    Picasso.with(getApplicationContext()).load(R.drawable.swichmap_2).into(changemapto);
                    changemap = 1;
                } else {
                    changemap = 0;
                    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    Picasso.with(getApplicationContext()).load(R.drawable.swichmap_1).into(changemapto);
                }
            }
        });


        /**
         * Open Direction lists
         */
        final ImageView imgdirection = (ImageView) findViewById(R.id.imgdirection);
        imgdirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // instructions stays empty until ParserTask or handleGetDirectionsResult fills it,
                // so an early tap opens the list with no entries.
                Log.e("showinstraction", "showinstraction" + String.valueOf(instructions));
                Intent intent = new Intent(getApplicationContext(), InstructionList.class);
                intent.putExtra("instructions", instructions);
                startActivity(intent);
            }
        });

        ImageView imgrouteoffline = (ImageView) findViewById(R.id.imgrouteoffline);
        imgrouteoffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("openofflinemap", "openofflinemap");
                Intent intent = new Intent(getApplicationContext(), routeofflinemap.class);
                // Hands over the static routePoints as last downloaded, or null if no download has
                // succeeded.
                intent.putExtra("eleosre", routePoints);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Keeps the route URL and the first-open flag so that onMapReady can restore them after
        // recreation.
        super.onSaveInstanceState(outstate);
        outstate.putString("url", url);
        outstate.putBoolean("opened", openedOnce);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!openedOnce) {
            openedOnce = true;

        }
    }


    /**
     * Adds a numbered marker for every route point, using the icon of the route's category.
     */
    public void addMarkers() {

        Rhodes.getInstance().getPois();

        // Reads routePoints and map, so it must run after the download and after onMapReady.
        for (int i = 0; i < routePoints.length; i++) {

            edoevalesmarker = -1;

            // Fixed pixel size that every icon is scaled to, not adjusted for screen density.
            int markerWidth = 120;
            int markerHeight = 135;
            // Each code picks its category drawable, and the branches differ only in that id. A
            // code outside "0" to "5" adds no marker for any stop.
            if (coderecognition.equals("0")) {
                marker = R.drawable.markerpolitismikostourismos;

                // Stops are numbered from 1, so the first entry of routePoints gets the icon "1".
                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                // Coordinates arrive as strings and are parsed here. The marker title is what the
                // info window shows and what the click handler matches against post titles.
                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            } else if (coderecognition.equals("1")) {
                marker = R.drawable.markerthriskeftikostourismos;

                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            } else if (coderecognition.equals("2")) {
                marker = R.drawable.markeroikotourismos;

                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            } else if (coderecognition.equals("3")) {
                marker = R.drawable.markerperipatikos;

                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            } else if (coderecognition.equals("4")) {
                marker = R.drawable.markerthalassiostourismos;

                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            } else if (coderecognition.equals("5")) {
                marker = R.drawable.markeriamatikostourismos;

                Bitmap numberedIcon = numbertoicon(marker, i+1);
                Bitmap scaledIcon = Bitmap.createScaledBitmap(numberedIcon, markerWidth, markerHeight, false);

                map.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(routePoints[i].getLocation_latitude()), Double.parseDouble(routePoints[i].getLocation_longitude()))).title(routePoints[i].getLocation_title()).icon(BitmapDescriptorFactory.fromBitmap(scaledIcon)));
            }

        }


    }


    /**
     * Draws number in black, centred on a mutable copy of the drawableId bitmap, and returns that
     * copy.
     */
    public Bitmap numbertoicon(int drawableId, int number) {


        Log.e("", "To i mesa einai :"+ number);
        Resources resources = getResources();
        // Text size follows screen density: at density 2 the size is 23 * 2 = 46 pixels.
        float scale = resources.getDisplayMetrics().density;
        Bitmap bitmap = BitmapFactory.decodeResource(resources, drawableId);

        android.graphics.Bitmap.Config bitmapConfig =
                bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // resource bitmaps are imutable,
        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);


        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setTextSize((int) (23 * scale));
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        Rect bounds = new Rect();
        // Only the first one or two characters are measured, so a number of 100 or more is centred
        // by the width of its first two digits.
        if (number <= 9) {
            paint.getTextBounds("" + number, 0, 1, bounds);
        } else {
            paint.getTextBounds("" + number, 0, 2, bounds);
        }


        // x centres the measured text horizontally. y is the text baseline, placed half the text
        // height below the middle. For a decoded bitmap of 120 by 135 and text bounds of 20 by 30,
        // x = (120 - 20) / 2 = 50 and y = (135 + 30) / 2 = 82 by integer division.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText("" + number, x, y, paint);
        return bitmap;
    }


    /**
     * Shows the remote map waypoints that getRouteJson has downloaded into routePoints.
     */
    public void fetchRoutesVag() {

        // Any exception is caught and printed, including the one thrown when routePoints is still
        // null after a failed first download, and the map is then left without markers.
        try {
            for (int i = 0; i < routePoints.length; i++) {
                Log.e("", routePoints[i].getLocation_title() + "");
                Log.e("", routePoints[i].getLocation_latitude() + "");
                Log.e("", routePoints[i].getLocation_longitude() + "");
                Log.e("", routePoints[i].getId() + "");
            }

            // mylist copies the stops only so that they can be counted.
            ArrayList<MappedGeojson> mylist = new ArrayList<>();
            for (int i = 0; i < routePoints.length; i++) {
                mylist.add(routePoints[i]);
            }
            if (Rhodes.getInstance().getLang().equals("GR")) {
                Log.e("", "ELINAKAAAAA");
                languageInstraction = "el";
            } else {
                Log.e("", "AGLIKAAAAAA");
                languageInstraction = "en";
            }

            // The road line and instructions are fetched only for routes of at most ten stops. An
            // eleven-stop route gets markers and camera movement but no road line.
            if (mylist.size() <= 10) {
                Log.e("mesa sto proto if", "mesa sto proto if");
                Log.e("", "kala to pame?? " + urlgoogle);

                // SERIAL_EXECUTOR queues this task behind other tasks on that executor.
                // getRouteJson has already finished by this point, because this code runs from its
                // onPostExecute.
                new ParserTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, urlgoogle);

            }

            addMarkers();
            // Centres on the second route point, not the first; a route of one point centres on
            // that point.
            MappedGeojson second = routePoints[Math.min(1, routePoints.length - 1)];
            centrePoint = new LatLng(Float.valueOf(second.getLocation_latitude()), Float.valueOf(second.getLocation_longitude()));

            // The Handler is created on the main thread here, since this runs from onPostExecute.
            // After one second the camera eases to zoom 10 over another second.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(centrePoint, 10f), 1000, null);


                }
            }, 1000);


        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Stores the stops and instruction list it receives, replacing the instructions list object
     * instead of adding to it. It then draws the directions as a width-10 polyline in the route
     * colour and fits the camera to the stops.
     */
    public void handleGetDirectionsResult(ArrayList<LatLng> directionPoints, MappedGeojson[] json, ArrayList<String> instructions) {
        jsonRequest = json;
        this.instructions = instructions;
        newPolyline = map.addPolyline(new PolylineOptions().addAll(directionPoints).width(10).color(Color.parseColor(xrommadiadromi)));
        fixCamera();
    }

    // Get user device screen size
    private void getScreenDimensions() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    /**
     * Returns the smallest box that holds both points, or null if either is null. fixCamera passes
     * opposite corners, so the box matches the extremes.
     */
    private LatLngBounds createLatLngBoundsObject(LatLng firstLocation, LatLng secondLocation) {
        if (firstLocation != null && secondLocation != null) {
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            builder.include(firstLocation).include(secondLocation);

            return builder.build();
        }

        return null;
    }

    private ImageView instra;

    public void findDirections(String url, String mode) {


        // Hands url to a GetDirectionsAsyncTask that is built with this activity.
        new GetDirectionsAsyncTask(this).execute(url);


    }

    /**
     * Scans jsonRequest for the extreme latitudes and longitudes. For stops at (40.6, 22.9) and
     * (40.7, 23.0), the box runs between those two points and its centre is (40.65, 22.95).
     * jsonRequest must already be set, as handleGetDirectionsResult does before calling this.
     */
    private void fixCamera() {
        double latitude = 0;
        double longitude = 0;

        double maxLatitude = Double.MIN_VALUE;
        double maxLongitude = Double.MIN_VALUE;
        double minLatitude = Double.MAX_VALUE;
        double minLongitude = Double.MAX_VALUE;

        for (int i = 0; i < jsonRequest.length; i++) {
            latitude = Double.parseDouble(jsonRequest[i].getLocation_latitude());
            longitude = Double.parseDouble(jsonRequest[i].getLocation_longitude());

            maxLatitude = Math.max(latitude, maxLatitude);
            minLatitude = Math.min(latitude, minLatitude);

            maxLongitude = Math.max(longitude, maxLongitude);
            minLongitude = Math.min(longitude, minLongitude);

        }

        latlngBounds = createLatLngBoundsObject(new
                LatLng(maxLatitude, maxLongitude), new
                LatLng(minLatitude, minLongitude));

        // The camera jumps to the centre, then animates to fit the box in an area 200 pixels
        // narrower and shorter than the screen, with 20 pixels of padding. The explicit-size form
        // of newLatLngBounds does not need the map view to be laid out yet.
        map.moveCamera(CameraUpdateFactory.newLatLng(latlngBounds.getCenter()));
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngBounds, width - 200, height - 200, 20));
    }


    // Button clicked when the user wants to see directions in a list view
    public void showInstructions(View v) {
        // Does the same as the toolbar directions button: hands the current instructions list to
        // InstructionList.
        Intent intent = new Intent(this, InstructionList.class);

        intent.putExtra("instructions", instructions);

        startActivity(intent);
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e("onInfoWindowClick", "onInfoWindowClick");
        // Uses the same title lookup as the listener set in onMapReady, but starts Article with
        // request code 0 so that onActivityResult receives its reply.
        int position = -1;
        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPois();
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).getPost_title().equals(marker.getTitle())) {
                position = i;
            }
        }
        if (position == -1) {
            if (Rhodes.getInstance().getLang().equals("GR")) {
                Toast.makeText(this, "Προς το παρόν μη διαθέσιμο άρθρο", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Currently unavailable article", Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent intent = new Intent(getApplicationContext(), Article.class);
            intent.putExtra("poi", pois.get(position));
            startActivityForResult(intent, 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When Article returns OK with code 1, this activity returns the same code to its own
        // caller and finishes; any other code leaves it open. An OK reply must carry data, because
        // getIntExtra is called on it.
        if (resultCode == RESULT_OK) {
            int code = data.getIntExtra("code", 0);
            if (code == 1) {
                Intent intent = new Intent();
                intent.putExtra("code", 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Reuses one inflated view for every marker and only replaces its title text.
     */
    class MyInfoWindowAdapter implements GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

        private final View myContentsView;

        MyInfoWindowAdapter() {
            myContentsView = getLayoutInflater().inflate(R.layout.acustum_infowindow, null);
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Because getInfoWindow returns null, the map places this view inside its default
            // window frame.
            TextView tvTitle = (TextView) myContentsView.findViewById(R.id.titleid);
            tvTitle.setText(marker.getTitle());
            return myContentsView;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            Log.e("papari", "papari");
            // use default InfoWindow frame
            return null;
        }

        @Override
        public void onInfoWindowClick(Marker marker) {


            // Only logs the click.
            Log.e("torapaizei", "torapaizei");
        }
    }


    /**
     * Downloads the route points from the given URL.
     */
    class getRouteJson extends AsyncTask<String, String, MappedGeojson[]> {


        /**
         * Reads a whole asset file in one read sized by available() and decodes it with the
         * platform default charset.
         */
        public String LoadData(String inFile) {
            String tContents = "";
            InputStream stream = null;
            try {
                stream = getAssets().open(inFile);

                int size = stream.available();
                byte[] buffer = new byte[size];
                stream.read(buffer);
                stream.close();
                tContents = new String(buffer);
            } catch (IOException e) {
                // Unreadable asset: return an empty string
            }

            return tContents;
        }

        @Override
        protected MappedGeojson[] doInBackground(String... params) {
            try {
                // Assigns the shared static field directly as well as returning it. On any parse,
                // URL or IO error nothing is assigned, so the return hands back the previous
                // contents of routePoints.
                routePoints = mapper.readValue(new URL(params[0]), MappedGeojson[].class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return routePoints;
        }

        @Override
        protected void onPostExecute(MappedGeojson[] points) {
            // Ignores the returned array and calls fetchRoutesVag, which reads the static
            // routePoints on the main thread.
            fetchRoutesVag();
        }
    }

    /**
     * Downloads the directions JSON from its URL argument and parses it with PathJSONParser into
     * lists of lat/lng maps plus a cleaned list of instruction strings. On the main thread it then
     * draws the route and appends the instructions to the activity's list.
     */
    private class ParserTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        /**
         * Assigned on the worker thread in doInBackground and read in onPostExecute.
         */
        List<String> instructionList;

        @Override
        protected List<List<HashMap<String, String>>> doInBackground(String... jsonData) {

            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;

            String data = "";

            try {
                // A download failure is logged and leaves data as the empty string.
                data = new HttpConnection().readUrl(jsonData[0]);
            } catch (Exception e) {
                Log.e("Exceptio leme malaka", e.toString());
            }

            try {
                // An empty string from a failed download makes this throw. Routes then stays null
                // and instructionList stays unset, and onPostExecute skips drawing because routes
                // is null.
                jObject = new JSONObject(data);
                PathJSONParser parser = new PathJSONParser();
                routes = parser.parse(jObject);

                instructionList = parser.getInstruction(jObject);
                instructionList = fixInstruction(instructionList);
            } catch (Exception e) {
                Log.e("Exceptio leme malaka sto deutero try catch", e.toString());
            }
            return routes;
        }


        /**
         * Strips a fixed set of HTML tags and entity texts from each instruction in place and
         * returns the same list. For example, "<b>Turn</b> left" becomes "Turn left", and
         * "&#8217;" becomes an apostrophe. "&#038" and "&nbsp" are removed exactly as written, so
         * any following semicolon stays.
         */
        public List<String> fixInstruction(List<String> x) {
            for (int i = 0; i < x.size(); i++) {
                x.set(i, x.get(i).replaceAll("<b>", ""));
                x.set(i, x.get(i).replaceAll("</b>", ""));
                x.set(i, x.get(i).replaceAll("<p>", ""));
                x.set(i, x.get(i).replaceAll("</p>", ""));
                x.set(i, x.get(i).replaceAll("&#8217;", "'"));
                x.set(i, x.get(i).replaceAll("<sup>", ""));
                x.set(i, x.get(i).replaceAll("</sup>", ""));
                x.set(i, x.get(i).replaceAll("&#038", ""));
                x.set(i, x.get(i).replaceAll("<ul>", ""));
                x.set(i, x.get(i).replaceAll("<li>", ""));
                x.set(i, x.get(i).replaceAll("</li>", ""));
                x.set(i, x.get(i).replaceAll("</ul>", ""));
                x.set(i, x.get(i).replaceAll("<strong>", ""));
                x.set(i, x.get(i).replaceAll("</strong>", ""));
                x.set(i, x.get(i).replaceAll("<p>", ""));
                x.set(i, x.get(i).replaceAll("&nbsp", ""));
            }
            return x;

        }


        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            ArrayList<LatLng> points = null;
            PolylineOptions polyLineOptions = null;

            // traversing through routes
            try {
                if (routes != null) {
                    for (int i = 0; i < routes.size(); i++) {
                        // Each path gets a fresh PolylineOptions, so after the loop
                        // polyLineOptions holds only the last path, and that is the one drawn.
                        points = new ArrayList<LatLng>();
                        polyLineOptions = new PolylineOptions();
                        List<HashMap<String, String>> path = routes.get(i);

                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);

                            // "lat" and "lng" are the keys read from each map produced by
                            // PathJSONParser. A missing or non-numeric value makes parseDouble
                            // throw, and the catch below skips drawing.
                            double lat = Double
                                    .parseDouble(point.get("lat"));
                            double lng = Double
                                    .parseDouble(point.get("lng"));
                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }

                        polyLineOptions.addAll(points);
                        polyLineOptions.width(10);
                        polyLineOptions.color(Color.parseColor(xrommadiadromi));

                    }

                    // Appends to the activity's instructions list rather than replacing it.
                    for (int i = 0; i < instructionList.size(); i++) {
                        Log.e("", "mal " + instructionList.get(i));
                        instructions.add(instructionList.get(i));
                    }
                    Log.e("", "====================================================================");

                    map.addPolyline(polyLineOptions);
                }
            } catch (Exception e) {
                // Any failure, such as an unparsable colour or a bad coordinate, is logged, and
                // the polyline is not added.
                Log.e("", "TA TERMATISES OLA");
            }
        }
    }

    /**
     * Appended to by ParserTask and replaced by handleGetDirectionsResult. The directions button
     * and showInstructions each pass it to InstructionList.
     */
    private ArrayList<String> instructions = new ArrayList<String>();

}
