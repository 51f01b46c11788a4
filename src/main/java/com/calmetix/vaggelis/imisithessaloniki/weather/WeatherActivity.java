/*
 * Shows the weather for Thessaloniki and for a second location on a three-tab screen, reading its
 * weather values from the forecast objects held by the Rhodes singleton, whose getLang() value
 * picks Greek or English text. onCreate sets up the toolbar, copies the language into trans, and
 * calls initializeCurrent. That method fills the current tab and then the my-location and forecast
 * tabs inside one try block, after which initializeTabHost builds the tabs. epochToDate and
 * epochToDateForcast turn epoch-second strings into day-month-year text by splitting
 * Date.toString(). The tab change listener and initializeTabHost use the same two background
 * colours to mark the selected tab.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import android.app.LocalActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;

import java.io.InputStream;
import java.net.URL;

/**
 * The weather values are read from Rhodes on each use and are not copied into fields, so each
 * getter chain below walks the shared objects again.
 */
public class WeatherActivity extends AppCompatActivity {

    /**
     * The two WebView fields are read only in onDestroy, where each is null-checked before its
     * cache is cleared.
     */
    private WebView webview;
    private WebView webviewThreeSixty;
    private ImageView imgpaules;
    /**
     * The three indicator views are inflated in initializeTabHost and kept so their title
     * TextViews can be relabelled there.
     */
    private View currentIndicator;
    private View myLocationIndicator;
    private View forecastIndicator;
    private TabHost tabs;
    /**
     * Built with this activity as parent and singleMode false. TabHost.setup in initializeTabHost
     * needs this manager, and it must receive dispatchCreate first.
     */
    private LocalActivityManager mLocalActivityManager = new LocalActivityManager(this, false);
    /**
     * Placeholder until onCreate overwrites it with getLang(). epochToDate and initializeTabHost
     * compare it with "GR".
     */
    private String trans = "gettrans ?";

    @Override
    public void onDestroy() {
        // System.gc() only asks the runtime to collect. The cache clearing below does not depend
        // on it.
        System.gc();
        if (webview != null) {
            // clearCache(true) also removes the WebView's disk cache files, not only the in-memory
            // cache.
            webview.clearCache(true);
        }
        if (webviewThreeSixty != null) {
            webviewThreeSixty.clearCache(true);
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather);
        // Must run before initializeCurrent, because epochToDate, which it reaches, translates
        // weekdays according to trans.
        trans = Rhodes.getInstance().getLang();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() is non-null only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The navigation icon is read after home-as-up is enabled, so the toolbar already has an
        // icon to tint. SRC_ATOP keeps the icon's shape and replaces its colour with colorPrimary.
        Drawable drawable = toolbar.getNavigationIcon();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The up arrow behaves exactly like the system back button instead of navigating
                // to a parent activity.
                WeatherActivity.this.onBackPressed();
            }
        });
        tabs = (TabHost) findViewById(R.id.root);

        // initializeCurrent also fills the my-location and forecast tabs and catches their failures.
        // tabs must be assigned above because initializeTabHost uses it.
        initializeCurrent();
        initializeTabHost(savedInstanceState);

        TextView txtigrasia1 = (TextView) findViewById(R.id.txtigrasia);
        TextView txtigrasia2 = (TextView) findViewById(R.id.txtigrasia2);
        TextView txtanemos1 = (TextView) findViewById(R.id.txtanemos);
        TextView txtanemos2 = (TextView) findViewById(R.id.txtanemos2);

        // Only a language value of exactly "GR" keeps the layout's own label text. Any other
        // value, including null-free variants like "gr", switches all four labels to English.
        if (!Rhodes.getInstance().getLang().equals("GR")) {
            txtigrasia1.setText("Humidity");
            txtigrasia2.setText("Humidity");
            txtanemos1.setText("Average wind");
            txtanemos2.setText("Average wind");
        }


        // Registered after initializeTabHost has coloured tab 0, so the first selection needs no
        // listener call.
        tabs.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {

                // Every indicator is repainted white first, so only the newly selected one ends up
                // highlighted, whichever tab was highlighted before.
                for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
                    tabs.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
                }
                // getCurrentTab() is used as a child index of the TabWidget. This works because
                // each addTab call adds exactly one indicator child, in tab order.
                tabs.getTabWidget().getChildAt(tabs.getCurrentTab()).setBackgroundColor(Color.parseColor("#b0c8ff"));
            }
        });

    }

    /**
     * Fills seven forecast rows from indices 0 to 6 of the current forecast. A list with fewer
     * than seven entries throws IndexOutOfBoundsException. That exception is not caught here but
     * in initializeCurrent, which calls this method.
     */
    private void initializeforecast() {
        // The forecast title is hard-coded per language, not taken from the weather data.
        TextView forecastName = (TextView) findViewById(R.id.forecastName);
        if (Rhodes.getInstance().getLang().equals("GR")) {
            forecastName.setText("ΘΕΣΣΑΛΟΝΙΚΗ");
        } else {
            forecastName.setText("THESSALONIKI");
        }

        //first forecast record
        TextView forecastDate1 = (TextView) findViewById(R.id.mera1);
        // Row 1 uses the shorter date form without a weekday. For a Date.toString() of "Tue Oct 03
        // 12:00:00 EET 2017" it shows "03-10-2017".
        forecastDate1.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(0)
                .getDate()
                .getEpoch())
        );

        // The low temperature is joined to "°C" by string concatenation. If getCelsius() returned
        // a null reference, the view would show "null°C" rather than throwing.
        TextView forMin1 = (TextView) findViewById(R.id.txtmera1temperaturemin);
        forMin1.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax1 = (TextView) findViewById(R.id.txtmera1temperaturemax);
        forMax1.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon1 = (ImageView) findViewById(R.id.imgicon1);
        // Glide loads the icon asynchronously, and the view stays as in the layout until the image
        // arrives. Using the application context ties the request to the app's lifecycle rather
        // than this activity's. The URL is a fixed prefix, the day's icon name and ".gif".
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(0)
                        .getIcon() + ".gif")
                .into(forweatherIcon1);
        //first forecast record end

        //second forecast record
        TextView forecastDate2 = (TextView) findViewById(R.id.mera2);
        // Rows 2 to 7 repeat row 1 exactly, with only the list index and the view ids changing.
        // Index 1 is the second entry of the same forecastday list.
        forecastDate2.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(1)
                .getDate()
                .getEpoch())
        );

        TextView forMin2 = (TextView) findViewById(R.id.txtmera2temperaturemin);
        forMin2.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(1)
                .getLow().getCelsius() + "\u00b0C");

        // As in row 1, the high temperature gets no space before the degree sign, unlike the
        // my-location tab.
        TextView forMax2 = (TextView) findViewById(R.id.txtmera2temperaturemax);
        forMax2.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(1)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon2 = (ImageView) findViewById(R.id.imgicon2);
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(1)
                        .getIcon() + ".gif")
                .into(forweatherIcon2);
        //second forecast record end

        //third forecast record
        TextView forecastDate3 = (TextView) findViewById(R.id.mera3);
        // Index 2. A list of only two entries throws here, after rows 1 and 2 are already filled.
        forecastDate3.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(2)
                .getDate()
                .getEpoch())
        );

        TextView forMin3 = (TextView) findViewById(R.id.txtmera3temperaturemin);
        forMin3.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(2)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax3 = (TextView) findViewById(R.id.txtmera3temperaturemax);
        forMax3.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(2)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon3 = (ImageView) findViewById(R.id.imgicon3);
        // Each icon load is independent, so a failed image in one row does not affect the text in
        // any row.
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(2)
                        .getIcon() + ".gif")
                .into(forweatherIcon3);
        //third forecast record end

        //4th forecast record
        TextView forecastDate4 = (TextView) findViewById(R.id.mera4);
        // Index 3. Each date goes through epochToDateForcast, whose Long.parseLong throws on
        // non-numeric text and aborts the remaining rows.
        forecastDate4.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(3)
                .getDate()
                .getEpoch())
        );

        TextView forMin4 = (TextView) findViewById(R.id.txtmera4temperaturemin);
        forMin4.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(3)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax4 = (TextView) findViewById(R.id.txtmera4temperaturemax);
        forMax4.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(3)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon4 = (ImageView) findViewById(R.id.imgicon4);
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(3)
                        .getIcon() + ".gif")
                .into(forweatherIcon4);
        //4th forecast record end

        //5th forecast record
        TextView forecastDate5 = (TextView) findViewById(R.id.mera5);
        // Index 4 of the same list.
        forecastDate5.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(4)
                .getDate()
                .getEpoch())
        );

        TextView forMin5 = (TextView) findViewById(R.id.txtmera5temperaturemin);
        forMin5.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(4)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax5 = (TextView) findViewById(R.id.txtmera5temperaturemax);
        forMax5.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(4)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon5 = (ImageView) findViewById(R.id.imgicon5);
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(4)
                        .getIcon() + ".gif")
                .into(forweatherIcon5);
        //5th forecast record end

        //6th forecast record
        TextView forecastDate6 = (TextView) findViewById(R.id.mera6);
        // Index 5 of the same list.
        forecastDate6.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(5)
                .getDate()
                .getEpoch())
        );

        TextView forMin6 = (TextView) findViewById(R.id.txtmera6temperaturemin);
        forMin6.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(5)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax6 = (TextView) findViewById(R.id.txtmera6temperaturemax);
        forMax6.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(5)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon6 = (ImageView) findViewById(R.id.imgicon6);
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(5)
                        .getIcon() + ".gif")
                .into(forweatherIcon6);
        //6th forecast record end

        //7th forecast record
        TextView forecastDate7 = (TextView) findViewById(R.id.mera7);
        // Index 6 is the last entry read, which is why the list needs at least seven entries.
        forecastDate7.setText(epochToDateForcast(Rhodes.getInstance().getCurrent()
                .getForecast()
                .getSimpleforecast()
                .getForecastday().get(6)
                .getDate()
                .getEpoch())
        );

        TextView forMin7 = (TextView) findViewById(R.id.txtmera7temperaturemin);
        forMin7.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(6)
                .getLow().getCelsius() + "\u00b0C");

        TextView forMax7 = (TextView) findViewById(R.id.txtmera7temperaturemax);
        forMax7.setText(Rhodes.getInstance().getCurrent()
                .getForecast().getSimpleforecast()
                .getForecastday().get(6)
                .getHigh().getCelsius() + "\u00b0C");

        ImageView forweatherIcon7 = (ImageView) findViewById(R.id.imgicon7);
        // The last Glide request, for row 7. After this the method returns normally to
        // initializeCurrent.
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(6)
                        .getIcon() + ".gif")
                .into(forweatherIcon7);
        //7th forecast record end
    }

    /**
     * Fills the "my location" tab from entry 0 of getmyLocation(). This method has no try block;
     * missing data throws to initializeCurrent, which calls it.
     */
    private void initializemyLocation() {
        // The views are looked up by the ids ending in 2, which belong to the my-location tab's
        // copy of the current-tab layout.
        TextView currentName;
        TextView currentDate;
        TextView currentTemp;
        TextView currentHumidity;
        TextView currentWind;

        currentName = (TextView) findViewById(R.id.txttopothesia2);
        // Unlike the current tab, the place name comes from the data (getLocation().getCity()) and
        // is not translated.
        currentName.setText(Rhodes.getInstance().getmyLocation().getLocation().getCity());

        currentDate = (TextView) findViewById(R.id.txtimerominia2);
        // Uses the weekday form of the date, like the current tab, so the weekday follows trans.
        currentDate.setText(
                epochToDate(Rhodes.getInstance().getmyLocation()
                        .getForecast()
                        .getSimpleforecast()
                        .getForecastday().get(0)
                        .getDate()
                        .getEpoch())
        );


        currentTemp = (TextView) findViewById(R.id.txtTemperature2);
        // The conditions text of entry 0 goes into the view named for temperature, as on the
        // current tab.
        currentTemp.setText(Rhodes.getInstance().getmyLocation()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getConditions());


        currentHumidity = (TextView) findViewById(R.id.txtigrasiatext2);
        // Average humidity is shown with a bare "%" suffix, whatever getAvehumidity() returns.
        currentHumidity.setText(Rhodes.getInstance().getmyLocation()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getAvehumidity() + "%");


        currentWind = (TextView) findViewById(R.id.txtanemostext2);
        // The wind suffix here is "Kph" with no leading space, while the current tab writes "
        // kph".
        currentWind.setText(Rhodes.getInstance().getmyLocation()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getAvewind().getKph() + "Kph");


        ImageView weatherIcon = (ImageView) findViewById(R.id.imgweatherIcon2);
        // The icon is built the same way as on the other tabs, from entry 0's icon name plus
        // ".gif".
        Glide.with(getApplicationContext())
                .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getmyLocation()
                        .getForecast().getSimpleforecast()
                        .getForecastday().get(0)
                        .getIcon() + ".gif")
                .into(weatherIcon);

        //mintemperature
        TextView currentMin = (TextView) findViewById(R.id.txtmintemperature2);
        // The min and max strings on this tab put a space before "°C".
        currentMin.setText(Rhodes.getInstance().getmyLocation()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getLow().getCelsius() + " \u00b0C");

        //max temperature
        TextView currentMax = (TextView) findViewById(R.id.txtmaxtemperature2);
        currentMax.setText(Rhodes.getInstance().getmyLocation()
                .getForecast().getSimpleforecast()
                .getForecastday().get(0)
                .getHigh().getCelsius() + " \u00b0C");
    }

    /**
     * Fills the current tab from entry 0 of getCurrent(), then the my-location and forecast tabs.
     * Any exception in the chain, such as a
     * null link or an empty day list, is caught and shown as a toast in the selected language.
     * Views set before the failure keep their new text, and the rest keep their layout text.
     */
    private void initializeCurrent() {
        TextView currentName;
        TextView currentDate;
        TextView currentTemp;
        TextView currentHumidity;
        TextView currentWind;
        // One try block spans the current tab and both helper calls, so the first exception
        // anywhere stops all later filling.
        try {
            //load current

            currentName = (TextView) findViewById(R.id.txttopothesia);
            // As on the forecast tab, the city name here is a per-language constant.
            if (Rhodes.getInstance().getLang().equals("GR")) {
                currentName.setText("ΘΕΣΣΑΛΟΝΙΚΗ");
            } else {
                currentName.setText("THESSALONIKI");
            }
            currentDate = (TextView) findViewById(R.id.txtimerominia);
            currentDate.setText(
                    epochToDate(Rhodes.getInstance().getCurrent()
                            .getForecast()
                            .getSimpleforecast()
                            .getForecastday().get(0)
                            .getDate()
                            .getEpoch())
            );


            currentTemp = (TextView) findViewById(R.id.txtTemperature);
            // The conditions text of entry 0 is shown here. The minimum and maximum go into their
            // own views further down.
            currentTemp.setText(Rhodes.getInstance().getCurrent()
                    .getForecast().getSimpleforecast()
                    .getForecastday().get(0)
                    .getConditions());


            currentHumidity = (TextView) findViewById(R.id.txtigrasiatext);
            currentHumidity.setText(Rhodes.getInstance().getCurrent()
                    .getForecast().getSimpleforecast()
                    .getForecastday().get(0)
                    .getAvehumidity() + "%");


            currentWind = (TextView) findViewById(R.id.txtanemostext);
            // The wind text is the kph value of entry 0's average wind followed by " kph".
            currentWind.setText(Rhodes.getInstance().getCurrent()
                    .getForecast().getSimpleforecast()
                    .getForecastday().get(0)
                    .getAvewind().getKph() + " kph");


            ImageView weatherIcon = (ImageView) findViewById(R.id.imgweatherIcon);
            Glide.with(getApplicationContext())
                    .load("http://icons.wxug.com/i/c/k/" + Rhodes.getInstance().getCurrent()
                            .getForecast().getSimpleforecast()
                            .getForecastday().get(0)
                            .getIcon() + ".gif")
                    .into(weatherIcon);

            //mintemperature
            TextView currentMin = (TextView) findViewById(R.id.txtmintemperature);
            // The minimum string ends with a trailing space after "°C", and the maximum string
            // below does not.
            currentMin.setText(Rhodes.getInstance().getCurrent()
                    .getForecast().getSimpleforecast()
                    .getForecastday().get(0)
                    .getLow().getCelsius() + "\u00b0C ");

            //max temperature
            TextView currentMax = (TextView) findViewById(R.id.txtmaxtemperature);
            currentMax.setText(Rhodes.getInstance().getCurrent()
                    .getForecast().getSimpleforecast()
                    .getForecastday().get(0)
                    .getHigh().getCelsius() + "\u00b0C");

            // initializemyLocation runs before initializeforecast, so a failure in the my-location
            // data also leaves all seven forecast rows unfilled.
            initializemyLocation();
            initializeforecast();
            //load current end
        } catch (Exception e) {
            // The exception object is not logged, so only the fixed message appears in the log.
            Log.e("", "Gia na doume tora!! Mesa sto exception");
            // The toast language follows getLang() at the time of the failure, with "GR" giving
            // Greek and anything else English.
            if (Rhodes.getInstance().getLang().equals("GR")) {
                Toast.makeText(getApplicationContext(), "Mη διαθέσιμα καιρικά στοιχεία. Παρακαλώ δοκιμάστε αργότερα.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "Unavailable weather data. Please try again later.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes seconds since the epoch as a decimal string and returns "dd-MM-yyyy", for example
     * "03-10-2017".
     */
    public String epochToDateForcast(String epoch) {
        // A null, empty or non-numeric epoch throws NumberFormatException. Within this class both
        // date methods are called only inside initializeCurrent's try block.
        long epochLong = Long.parseLong(epoch);
        // Seconds are multiplied by 1000 because Date counts milliseconds. The text is rendered in
        // the device's default time zone, so the displayed day can differ between zones.
        java.util.Date date = new java.util.Date(epochLong * 1000);
        String tempDate = date.toString();
        // Date.toString() yields e.g. "Tue Oct 03 12:00:00 EET 2017"
        String[] separated = tempDate.split(" ");
        // Date.toString() writes English month and weekday abbreviations regardless of the device
        // locale, which is what the comparisons below rely on. Index 1 is the month, index 2 the
        // day and index 5 the year.
        String month = separated[1];
        // The day comes zero-padded to two digits, so it needs no formatting.
        String day = separated[2];
        String year = separated[5];

        // All twelve English abbreviations are mapped, so month always ends up as a two-digit
        // number. For example, "Oct" becomes "10".
        if (month.equals("Oct"))
            month = "10";
        else if (month.equals("Nov"))
            month = "11";
        else if (month.equals("Dec"))
            month = "12";
        else if (month.equals("Jan"))
            month = "01";
        else if (month.equals("Feb"))
            month = "02";
        else if (month.equals("Mar"))
            month = "03";
        else if (month.equals("Apr"))
            month = "04";
        else if (month.equals("May"))
            month = "05";
        else if (month.equals("Jun"))
            month = "06";
        else if (month.equals("Jul"))
            month = "07";
        else if (month.equals("Aug"))
            month = "08";
        else if (month.equals("Sep"))
            month = "09";

        // Fields are joined with hyphens in day-month-year order. "Tue Oct 03 12:00:00 EET 2017"
        // gives "03-10-2017".
        return day + "-" + month + "-" + year;
    }

    /**
     * Same parsing as epochToDateForcast, but it keeps the weekday in front. With trans "GR" the
     * example date gives "Τρί,03-10-2017", and otherwise "Tue,03-10-2017".
     */
    public String epochToDate(String epoch) {

        long epochLong = Long.parseLong(epoch);
        java.util.Date date = new java.util.Date(epochLong * 1000);
        String tempDate = date.toString();
        // Date.toString() yields e.g. "Tue Oct 03 12:00:00 EET 2017"
        String[] separated = tempDate.split(" ");
        // Index 0 of Date.toString() is the English three-letter weekday, which the chain below
        // matches.
        String weekday = separated[0];
        String month = separated[1];
        String day = separated[2];
        String year = separated[5];

        // The month mapping is the same as in epochToDateForcast and yields a two-digit month for
        // every month.
        if (month.equals("Oct"))
            month = "10";
        else if (month.equals("Nov"))
            month = "11";
        else if (month.equals("Dec"))
            month = "12";
        else if (month.equals("Jan"))
            month = "01";
        else if (month.equals("Feb"))
            month = "02";
        else if (month.equals("Mar"))
            month = "03";
        else if (month.equals("Apr"))
            month = "04";
        else if (month.equals("May"))
            month = "05";
        else if (month.equals("Jun"))
            month = "06";
        else if (month.equals("Jul"))
            month = "07";
        else if (month.equals("Aug"))
            month = "08";
        else if (month.equals("Sep"))
            month = "09";


        // Each branch replaces the English weekday only when trans is "GR". In every other
        // language the English abbreviation is returned unchanged.
        if (weekday.equals("Tue")) {
            if (trans.equals("GR"))
                weekday = "Τρί";
        } else if (weekday.equals("Wed")) {
            if (trans.equals("GR"))
                weekday = "Τετ";
        } else if (weekday.equals("Thu")) {
            if (trans.equals("GR"))
                weekday = "Πέμ";
        } else if (weekday.equals("Fri")) {
            if (trans.equals("GR"))
                weekday = "Παρ";
        } else if (weekday.equals("Sat")) {
            if (trans.equals("GR"))
                weekday = "Σάβ";
        } else if (weekday.equals("Sun")) {
            if (trans.equals("GR"))
                weekday = "Κυρ";
        } else if (weekday.equals("Mon")) {
            if (trans.equals("GR"))
                weekday = "Δευ";
        }


        // weekday is a String, so adding the char ',' concatenates text rather than adding numbers.
        return weekday + ',' + day + "-" + month + "-" + year;
    }

    // Instance state is deliberately not saved.
    @Override
    public void onSaveInstanceState(Bundle outstate) {

    }


    /**
     * Builds the tabs in the order current (tab1), forecast (tab2) and my location (tab3). Each
     * tab's content is an existing view id in the weather layout, not a separate activity.
     */
    private void initializeTabHost(Bundle savedInstanceState) {
        // The activity manager has to be moved to the created state before TabHost.setup hands it
        // to the tab host.
        mLocalActivityManager.dispatchCreate(savedInstanceState);


        // The manager-taking form of setup is used. With plain view-id content, setup itself is
        // what finds the TabWidget and content frame.
        tabs.setup(mLocalActivityManager);


        // The tag "tab1" only identifies the spec. Code in this class refers to the tabs by index.
        TabHost.TabSpec currentSpec = tabs.newTabSpec("tab1");
        currentSpec.setContent(R.id.tab1);

        // Inflated with the TabWidget as parent for layout parameters but with attachToRoot false,
        // because addTab attaches the indicator itself.
        currentIndicator = LayoutInflater.from(this).inflate(R.layout.current_indicator, tabs.getTabWidget(), false);
        if (Rhodes.getInstance().getLang().equals("GR")) {
            ((TextView) currentIndicator.findViewById(R.id.title)).setText("ΤΡΕΧΟΥΣΑ");
        } else {
            ((TextView) currentIndicator.findViewById(R.id.title)).setText("CURRENT");
        }
        // A custom view replaces the default label, so the title text must be set on its title
        // TextView first.
        currentSpec.setIndicator(currentIndicator);
        tabs.addTab(currentSpec);

        TabHost.TabSpec forecastSpec = tabs.newTabSpec("tab2");
        forecastSpec.setContent(R.id.tab2);
        // The forecast indicator uses its own layout resource but the same title id as the other
        // two.
        forecastIndicator = LayoutInflater.from(this).inflate(R.layout.prediction_indicator, tabs.getTabWidget(), false);
        if (Rhodes.getInstance().getLang().equals("GR")) {
            ((TextView) forecastIndicator.findViewById(R.id.title)).setText("ΠΡΟΒΛΕΨΗ");
        } else {
            ((TextView) forecastIndicator.findViewById(R.id.title)).setText("FORECAST");
        }
        forecastSpec.setIndicator(forecastIndicator);

        tabs.addTab(forecastSpec);

        TabHost.TabSpec myLocationSpec = tabs.newTabSpec("tab3");
        myLocationSpec.setContent(R.id.tab3);
        // The my-location indicator also uses a separate layout, and its title may be shrunk
        // below.
        myLocationIndicator = LayoutInflater.from(this).inflate(R.layout.add_indicator, tabs.getTabWidget(), false);
        // trans holds the app's language (set in onCreate): the Greek label gets the smaller size.
        if (trans.equals("GR"))
            ((TextView) myLocationIndicator.findViewById(R.id.title)).setTextSize(11f);
        // The label text follows getLang(), while the size change above follows trans. Both hold
        // the same value once onCreate has run.
        if (Rhodes.getInstance().getLang().equals("GR")) {
            ((TextView) myLocationIndicator.findViewById(R.id.title)).setText("ΤΟΠΟΘΕΣΙΑ ΜΟΥ");
        } else {
            ((TextView) myLocationIndicator.findViewById(R.id.title)).setText("MY LOCATION");
        }
        myLocationSpec.setIndicator(myLocationIndicator);

        tabs.addTab(myLocationSpec);

        // Tab 0 is painted as selected because the first added tab is the one shown at start. This
        // matches the colours the change listener uses later.
        for (int j = 0; j < tabs.getTabWidget().getChildCount(); j++) {
            if (j == 0) {
                tabs.getTabWidget().getChildAt(j).setBackgroundColor(Color.parseColor("#b0c8ff"));
            } else {
                tabs.getTabWidget().getChildAt(j).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Fetches one bitmap off the UI thread and puts it into the given ImageView when done.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first URL passed to execute is used, and any further arguments are ignored.
            String urldisplay = urls[0];
            Bitmap bitmap = null;
            try {
                InputStream in = new URL(urldisplay).openStream();
                // decodeStream returns null when the bytes are not a decodable image. Network and
                // URL errors are caught below and also leave bitmap null.
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            // The result is null on any failure, and onPostExecute still receives it.
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // onPostExecute runs on the UI thread, so setting the view is allowed here. A null
            // result clears the image.
            bmImage.setImageBitmap(result);
        }
    }

}
