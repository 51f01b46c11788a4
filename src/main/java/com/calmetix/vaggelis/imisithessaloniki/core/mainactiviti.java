/*
 * Drives the main menu. The wheel reports a sector, which indexes parallel arrays to label it and,
 * when checked, to open PoiListanamesa with that sector's POIs and icon extra. The menu buttons
 * set flags on the shared Rhodes singleton and push a fragment onto the back stack, and a back
 * stack listener shows the container only while a fragment is stacked. The weather button starts
 * WeatherFetcher with a receiver whose callbacks either store the results in Rhodes and open
 * WeatherActivity or show an error toast.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.forecast.forecast;
import com.calmetix.vaggelis.imisithessaloniki.lists.PoiListanamesa;
import com.calmetix.vaggelis.imisithessaloniki.mapServices.MapActivity;
import com.calmetix.vaggelis.imisithessaloniki.update.Update;
import com.calmetix.vaggelis.imisithessaloniki.weather.JsonRequestMapping;
import com.calmetix.vaggelis.imisithessaloniki.weather.WeatherActivity;
import com.calmetix.vaggelis.imisithessaloniki.weather.WeatherFetcher;
import com.calmetix.vaggelis.imisithessaloniki.weather.WeatherServiceReceiver;

/**
 * Main menu opened by LanguageChooser: a wheel of seven categories that opens their lists, and
 * buttons that show the maps, routes and information screens in this screen's fragment container
 * (Back returns to the wheel), fetch the weather and start the data update.
 */
public class mainactiviti extends AppCompatActivity
        implements WheelMenu.WheelChangeListener, WeatherServiceReceiver.TaskCallbacks {

    /**
     * Per wheel sector: the first_level shown, the icon extra PoiListanamesa checks and its value
     * (sector 0 is the recommended POIs, first_level 9).
     */
    private static final int[] LEVELS = {9, 3, 2, 1, 6, 5, 4};
    /**
     * EXTRAS and VALUES run parallel to LEVELS, with one entry per sector. For example, checking
     * sector 3 sends the POIs of first_level 1 with the extra b1 = 3.
     */
    private static final String[] EXTRAS = {"proteinomena", "b3", "b2", "b1", "b6", "b5", "b4"};
    private static final int[] VALUES = {70, 1, 2, 3, 4, 5, 6};
    // the category names of the map filter, in sector order
    private static final String[] NAMES_GR = {"ΠΡΟΤΕΙΝΟΜΕΝΑ", "ΦΥΣΙΟΛΑΤΡΙΚΟΣ ΤΟΥΡΙΣΜΟΣ",
            "ΘΡΗΣΚΕΥΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΠΟΛΙΤΙΣΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΙΑΜΑΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ",
            "ΗΛΙΟΣ ΚΑΙ ΘΑΛΑΣΣΑ", "ΟΡΕΙΒΑΤΙΚΟΣ - ΠΕΡΙΠΑΤΗΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ"};
    /**
     * Must keep the same seven entries as NAMES_GR, since both arrays are indexed by the wheel
     * position.
     */
    private static final String[] NAMES_EN = {"MUST SEE", "ECOTOURISM TOURISM", "RELIGIOUS TOURISM",
            "CULTURAL TOURISM", "SPA TOURISM", "SUN AND SEA", "MOUNTAINEERING-TREKKING TOURISM"};

    private TextView selection;
    private View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_menu);

        WheelMenu wheel = (WheelMenu) findViewById(R.id.wheelMenu);
        // Seven sectors match the seven entries of every array above; a different count would
        // index past them.
        wheel.setDivCount(7);
        wheel.setWheelImage(R.drawable.wheel);
        wheel.setWheelChangeListener(this);
        selection = (TextView) findViewById(R.id.txtselection);
        container = findViewById(R.id.container);
        // Labels the wheel's current sector before any change arrives.
        onSelectionChange(wheel.getSelectedPosition());

        // the container covers the wheel only while a screen is shown in it
        getFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Runs after each push and pop, so popping the last screen hides the container and
                // uncovers the wheel.
                container.setVisibility(getFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onSelectionChange(int newSelection) {
        // Comparing from the literal keeps a null language from throwing, and English is the
        // fallback.
        selection.setText("GR".equals(Rhodes.getInstance().getLang()) ? NAMES_GR[newSelection] : NAMES_EN[newSelection]);
    }

    @Override
    public void onSelectionChangedegre(int newSelection) {
        // A change reported while the wheel turns gets the same label update.
        onSelectionChange(newSelection);
    }

    @Override
    public void oncheck(int newSelection) {
        Intent intent = new Intent(this, PoiListanamesa.class);
        intent.putExtra("pois", Rhodes.getInstance().getPoiswithfirstLevel(LEVELS[newSelection]));
        intent.putExtra(EXTRAS[newSelection], VALUES[newSelection]);
        startActivityForResult(intent, 0);
    }

    private void show(Fragment fragment) {
        // Replace swaps out the current screen, and addToBackStack lets Back undo it, which fires
        // the listener that hides the container.
        getFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
    }

    /**
     * Mode 0 is used by the map and nearby buttons, mode 1 by services and mode 2 by wifi. Both
     * flags are written to Rhodes before the fragment is created.
     */
    private void showMap(boolean nearby, int mode) {
        Rhodes.getInstance().setIsnearby(nearby);
        Rhodes.getInstance().setMapMode(mode);
        show(new MapActivity());
    }

    public void mapSelected(View v) {
        showMap(false, 0);
    }

    public void nearbySelected(View v) {
        Location location = Rhodes.getInstance().getLocation();
        // Without a known location the nearby map is not opened, and the user is told why.
        if (location == null) {
            Toast.makeText(this, "GR".equals(Rhodes.getInstance().getLang()) ? "Η τοποθεσία σας δεν είναι γνωστή" : "Your location is not known", Toast.LENGTH_LONG).show();
            return;
        }
        // The location is copied into Rhodes before showMap sets the nearby flag.
        Rhodes.getInstance().setMyStandarLat(location.getLatitude());
        Rhodes.getInstance().setMyStandarLon(location.getLongitude());
        showMap(true, 0);
    }

    public void servicesSelected(View v) {
        showMap(false, 1);
    }

    public void wifiSelected(View v) {
        Rhodes.getInstance().setIsprosvasiwifi(true);
        showMap(false, 2);
    }

    public void routesSelected(View v) {
        show(new FragmentDiadromes());
    }

    public void entertainmentSelected(View v) {
        show(new FragmentProteinomena());
    }

    public void phonesSelected(View v) {
        show(new FragmentTouristikesIpiresies());
    }

    public void infoSelected(View v) {
        show(new Fragment3Info());
    }

    public void weatherSelected(View v) {
        if (!Rhodes.getInstance().isConnectionPossible()) {
            Toast.makeText(this, "Check your Internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The Handler is bound to the looper of the calling thread, which is the main thread
        // because button clicks run there.
        WeatherServiceReceiver receiver = new WeatherServiceReceiver(new Handler());
        receiver.setParent(this);
        Intent intent = new Intent(this, WeatherFetcher.class);
        intent.putExtra("receiver", receiver);
        Location location = Rhodes.getInstance().getLocation();
        // Coordinates are sent only when a location is known; otherwise the service gets no lat or
        // lon extras.
        if (location != null) {
            intent.putExtra("lat", location.getLatitude());
            intent.putExtra("lon", location.getLongitude());
        }
        startService(intent);
    }

    public void updateSelected(View v) {
        Intent intent = new Intent(this, Update.class);
        // The service receives the current language code as its language extra.
        intent.putExtra("language", Rhodes.getInstance().getLang());
        startService(intent);
    }

    @Override
    public void returnWeather(JsonRequestMapping current, JsonRequestMapping myLocation, forecast forecast, forecast forecast2) {
        // All four results are stored in Rhodes before WeatherActivity starts, so they are in
        // place when it opens.
        Rhodes.getInstance().setCurrent(current);
        Rhodes.getInstance().setmyLocation(myLocation);
        Rhodes.getInstance().setforecast(forecast);
        Rhodes.getInstance().setforecast2(forecast2);
        startActivity(new Intent(this, WeatherActivity.class));
    }

    @Override
    public void serviceFinshed() {
    }

    @Override
    public void recoverFromError() {
        // Shows a message in the current language and stays on the menu.
        Toast.makeText(this, "GR".equals(Rhodes.getInstance().getLang())
                ? "Mη διαθέσιμα καιρικά στοιχεία. Παρακαλώ δοκιμάστε αργότερα."
                : "Unavailable weather data. Please try again later.", Toast.LENGTH_LONG).show();
    }
}
