/*
 * Robolectric tests open the weather screen the way the main menu's weather button does, then
 * check its text, dates, tab colours and failure messages. weather() chains the steps: build the
 * menu for a language, set the device location, press the button, run the queued WeatherFetcher
 * and take the WeatherActivity it opens. Expected dates are computed from today in Athens time, so
 * the checks hold whatever day the tests run. TabHost runs under shadows that let its framework
 * code build the real tab indicators.
 */
package com.calmetix.vaggelis.imisithessaloniki.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WeatherTest.RealTabHost.class, WeatherTest.RealTabSpec.class})
public class WeatherTest {

    /**
     * Robolectric's own TabHost shadow keeps the tabs in a list and never puts
     * their indicators in the TabWidget. These shadows let the framework's code run.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    // Returns the view's text as a plain String, so it can be compared with assertEquals.
    private static String text(WeatherActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Day i of the stand-in's forecast: 19:00 Athens time. */
    private static Calendar forecastDay(int i) {
        // Starts from now in Europe/Athens and adds i days, so Calendar handles month and year
        // rollover; only the hour and minute are fixed.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Europe/Athens"));
        c.add(Calendar.DAY_OF_MONTH, i);
        c.set(Calendar.HOUR_OF_DAY, 19);
        c.set(Calendar.MINUTE, 0);
        return c;
    }

    /** Day i of the stand-in's forecast in the given pattern, English names. */
    private static String day(int i, String pattern) {
        // Locale.ENGLISH fixes the weekday names to Mon to Sun whatever the JVM locale is, which
        // the Greek test maps by hand.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(forecastDay(i).getTime());
    }

    /** The weather screen that the main menu's weather button opens, with the user near Serres. */
    private static WeatherActivity weather(String language) {
        mainactiviti menu = Host.mainMenu(language);
        Host.locateAt(41.09, 23.55);
        menu.weatherSelected(null);
        WeatherFetcher fetcher = Host.runNextService(WeatherFetcher.class);
        // The fetcher must already have stopped itself once the screen opens, which is allowed
        // 30000 to happen.
        WeatherActivity w = Host.openNext(WeatherActivity.class, 30000);
        assertTrue(shadowOf(fetcher).isStoppedBySelf());
        return w;
    }

    // Assumes the tab background is a ColorDrawable; any other background type would fail the
    // cast.
    private static int colour(TabWidget w, int i) {
        return ((ColorDrawable) w.getChildAt(i).getBackground()).getColor();
    }

    @Test
    public void weatherButtonShowsDefaultPlaceForecastAndMyLocation() {
        WeatherActivity w = weather("EN");

        // current: the default query point (Konitsa), named Thessaloniki
        assertEquals("THESSALONIKI", text(w, R.id.txttopothesia));
        assertEquals(day(0, "EEE,dd-MM-yyyy"), text(w, R.id.txtimerominia));
        assertEquals("Partly Cloudy", text(w, R.id.txtTemperature));
        assertEquals("70%", text(w, R.id.txtigrasiatext));
        assertEquals("8 kph", text(w, R.id.txtanemostext));
        assertEquals("3°C", text(w, R.id.txtmintemperature).trim());
        assertEquals("14°C", text(w, R.id.txtmaxtemperature).trim());
        assertEquals("Humidity", text(w, R.id.txtigrasia));
        assertEquals("Average wind", text(w, R.id.txtanemos2));

        // forecast: seven days of the default place
        int[] dates = {R.id.mera1, R.id.mera2, R.id.mera3, R.id.mera4, R.id.mera5, R.id.mera6, R.id.mera7};
        int[] mins = {R.id.txtmera1temperaturemin, R.id.txtmera2temperaturemin, R.id.txtmera3temperaturemin,
                R.id.txtmera4temperaturemin, R.id.txtmera5temperaturemin, R.id.txtmera6temperaturemin, R.id.txtmera7temperaturemin};
        int[] maxs = {R.id.txtmera1temperaturemax, R.id.txtmera2temperaturemax, R.id.txtmera3temperaturemax,
                R.id.txtmera4temperaturemax, R.id.txtmera5temperaturemax, R.id.txtmera6temperaturemax, R.id.txtmera7temperaturemax};
        // Expected lows and highs for days 0 to 6, in order; each is shown with a °C suffix.
        String[] lows = {"3", "2", "1", "0", "2", "4", "5"}, highs = {"14", "12", "9", "10", "13", "15", "13"};
        for (int i = 0; i < 7; i++) {
            // The forecast dates drop the weekday that the current date line shows.
            assertEquals(day(i, "dd-MM-yyyy"), text(w, dates[i]));
            assertEquals(lows[i] + "°C", text(w, mins[i]));
            assertEquals(highs[i] + "°C", text(w, maxs[i]));
        }
        assertEquals("THESSALONIKI", text(w, R.id.forecastName));

        // my location: the nearest place to the user
        assertEquals("Serres", text(w, R.id.txttopothesia2));
        assertEquals(day(0, "EEE,dd-MM-yyyy"), text(w, R.id.txtimerominia2));
        assertEquals("Clear", text(w, R.id.txtTemperature2));
        assertEquals("58%", text(w, R.id.txtigrasiatext2));

        // tabs
        TabWidget tabs = w.findViewById(android.R.id.tabs);
        // The two tabs checked are children 0 and 2 of the TabWidget, and the same indexes are
        // used for the colours below.
        assertEquals("CURRENT", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("MY LOCATION", ((TextView) tabs.getChildAt(2)).getText().toString());
        // The selected tab is #b0c8ff and the others are white; clicking the location tab moves
        // the highlight onto it.
        assertEquals(Color.parseColor("#b0c8ff"), colour(tabs, 0));
        assertEquals(Color.WHITE, colour(tabs, 2));
        tabs.getChildAt(2).performClick();
        assertEquals(Color.WHITE, colour(tabs, 0));
        assertEquals(Color.parseColor("#b0c8ff"), colour(tabs, 2));

        ImageView icon = w.findViewById(R.id.imgweatherIcon);
        // Waits until the current-weather icon has been set, with 20000 as the limit.
        Host.idleUntil(() -> icon.getDrawable() != null, 20000);
    }

    @Test
    public void inGreekTheWeekdaysAreGreekAndTheLocationTabSmaller() {
        WeatherActivity w = weather("GR");
        // Greek weekday abbreviations keyed by the English names that day(i, "EEE") returns.
        Map<String, String> greek = Map.of("Mon", "Δευ", "Tue", "Τρί", "Wed", "Τετ", "Thu", "Πέμ",
                "Fri", "Παρ", "Sat", "Σάβ", "Sun", "Κυρ");
        assertEquals(greek.get(day(0, "EEE")) + day(0, ",dd-MM-yyyy"), text(w, R.id.txtimerominia));
        // epochToDate takes seconds as a string, so the milliseconds are divided by 1000; seven
        // consecutive days cover every map key.
        for (int i = 0; i < 7; i++)                                   // each weekday once
            assertEquals(greek.get(day(i, "EEE")) + day(i, ",dd-MM-yyyy"),
                    w.epochToDate(String.valueOf(forecastDay(i).getTimeInMillis() / 1000)));
        TextView location = (TextView) ((TabWidget) w.findViewById(android.R.id.tabs)).getChildAt(2);
        assertEquals("ΤΟΠΟΘΕΣΙΑ ΜΟΥ", location.getText().toString());
        // 11 sp converted to pixels with the activity's own display metrics, compared with a
        // tolerance of 0.01 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, w.getResources().getDisplayMetrics()),
                location.getTextSize(), 0.01f);
    }

    @Test
    public void aSecondRequestGetsTheWeatherOfItsOwnLocation() {
        mainactiviti menu = Host.mainMenu("GR");
        Host.locateAt(41.09, 23.55);
        menu.weatherSelected(null);
        // The second press, made from another location, is delivered to the same fetcher with
        // start id 2 before any screen has opened.
        WeatherFetcher fetcher = Host.runNextService(WeatherFetcher.class);
        Host.locateAt(40.27, 22.50);
        menu.weatherSelected(null);
        fetcher.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 2);
        // The screens open in request order, and each one must name the place nearest to the
        // location of its own request.
        assertEquals("ΣΕΡΡΕΣ", text(Host.openNext(WeatherActivity.class, 30000), R.id.txttopothesia2));
        assertEquals("ΚΑΤΕΡΙΝΗ", text(Host.openNext(WeatherActivity.class, 30000), R.id.txttopothesia2));
    }

    @Test
    public void aFailingServerSaysTheWeatherIsUnavailableAndOpensNoScreen() {
        // An empty list is set for EN, and the menu is built directly instead of through
        // Host.mainMenu.
        Rhodes.getInstance().setPois(new ArrayList<PointOfInterest>(), "EN");
        mainactiviti menu = Robolectric.buildActivity(mainactiviti.class).setup().get();
        // Every request through the local port fails, so the fetcher can only report failure.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");             // nothing answers there
        try {
            menu.weatherSelected(null);
            WeatherFetcher fetcher = Host.runNextService(WeatherFetcher.class);
            Host.idleUntil(() -> shadowOf(fetcher).isStoppedBySelf(), 20000);
            assertEquals("Unavailable weather data. Please try again later.", ShadowToast.getTextOfLatestToast());
            // No weather screen may have been started.
            assertNull(Host.nextActivity());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Host.startServers();
        }
    }

    @Test
    public void withoutCurrentDataTheScreenSaysItIsUnavailable() {
        Rhodes.getInstance().setPois(new ArrayList<PointOfInterest>(), "GR");
        // The activity is built without any fetcher result, so it has no current data to show.
        WeatherActivity w = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        assertEquals("Mη διαθέσιμα καιρικά στοιχεία. Παρακαλώ δοκιμάστε αργότερα.", ShadowToast.getTextOfLatestToast());
        // Without data, the place name stays at the Greek default and the Greek unavailable
        // message is shown as a toast.
        assertEquals("ΘΕΣΣΑΛΟΝΙΚΗ", text(w, R.id.txttopothesia));
    }
}
