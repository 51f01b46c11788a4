/*
 * Robolectric tests of the main menu activity mainactiviti. The wheel and oncheck open
 * PoiListanamesa with the POIs of one first level, and the buttons place fragments in
 * R.id.container and set map flags on Rhodes. Weather and update start their services. Each test
 * starts from Host.mainMenu with a language, then inspects the intents Host.nextActivity returns,
 * the fragment in the container, and Rhodes.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.calmetix.vaggelis.imisithessaloniki.lists.PoiListanamesa;
import com.calmetix.vaggelis.imisithessaloniki.mapServices.MapActivity;
import com.calmetix.vaggelis.imisithessaloniki.update.Update;
import com.calmetix.vaggelis.imisithessaloniki.weather.WeatherFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static Fragment shown(mainactiviti menu) {
        // Runs pending fragment transactions first, since the handlers only commit them. Without
        // this step, findFragmentById would still return the previous fragment.
        menu.getFragmentManager().executePendingTransactions();
        return menu.getFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The list intent must carry a non-empty serializable "pois" list in which every entry's
     * first_level equals the level as a string, for example "9".
     */
    private static void assertLevels(Intent list, int level) {
        ArrayList<PointOfInterest> pois = (ArrayList<PointOfInterest>) list.getSerializableExtra("pois");
        assertFalse(pois.isEmpty());
        for (PointOfInterest p : pois)
            assertEquals(String.valueOf(level), p.getCustom_fields().getFirst_level());
    }

    @Test
    public void theWheelOpensTheSelectedCategorysList() {
        mainactiviti menu = Host.mainMenu("GR");
        View wheel = menu.findViewById(R.id.wheelMenu);
        long now = SystemClock.uptimeMillis();
        // A down and an up at (100,100) with the same timestamp act as a tap on the wheel. The
        // list opened carries "proteinomena" 70 and level-9 POIs, and the caption shows the Greek
        // title.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 100, 0));
        Intent recommended = Host.nextActivity();
        assertEquals(PoiListanamesa.class.getName(), recommended.getComponent().getClassName());
        assertEquals(70, recommended.getIntExtra("proteinomena", -1));
        assertLevels(recommended, 9);
        assertEquals("ΠΡΟΤΕΙΝΟΜΕΝΑ", ((TextView) menu.findViewById(R.id.txtselection)).getText().toString());

        // Sector 3 arrives as extra "b1" with level-1 POIs, and sector 4 as "b6" with level-6
        // POIs. The sector number, the extra name and the level each differ, so the mapping is
        // fixed per sector.
        menu.oncheck(3);
        Intent cultural = Host.nextActivity();
        assertEquals(3, cultural.getIntExtra("b1", -1));
        assertLevels(cultural, 1);
        menu.oncheck(4);
        Intent spa = Host.nextActivity();
        assertEquals(4, spa.getIntExtra("b6", -1));
        assertLevels(spa, 6);
    }

    @Test
    public void theButtonsShowTheirScreensAndBackReturnsToTheWheel() {
        mainactiviti menu = Host.mainMenu("EN");
        View container = menu.findViewById(R.id.container);
        // Map, services and wifi all show MapActivity and set map mode 0, 1 and 2 in turn. The map
        // button clears the nearby flag, and the wifi button sets the wifi access flag.
        menu.mapSelected(null);
        assertTrue(shown(menu) instanceof MapActivity);
        assertFalse(Rhodes.getInstance().getIsnearby());
        assertEquals(0, Rhodes.getInstance().getMapMode());
        assertEquals(View.VISIBLE, container.getVisibility());
        menu.servicesSelected(null);
        assertTrue(shown(menu) instanceof MapActivity);
        assertEquals(1, Rhodes.getInstance().getMapMode());
        menu.wifiSelected(null);
        assertEquals(2, Rhodes.getInstance().getMapMode());
        assertTrue(Rhodes.getInstance().getIsprosvasiwifi());
        menu.routesSelected(null);
        assertTrue(shown(menu) instanceof FragmentDiadromes);
        menu.entertainmentSelected(null);
        assertTrue(shown(menu) instanceof FragmentProteinomena);
        menu.phonesSelected(null);
        assertTrue(shown(menu) instanceof FragmentTouristikesIpiresies);
        menu.infoSelected(null);
        assertTrue(shown(menu) instanceof Fragment3Info);

        // Popping the whole back stack leaves no fragment and sets the container back to GONE,
        // which uncovers the wheel.
        menu.getFragmentManager().popBackStackImmediate(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        assertNull(shown(menu));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nearbyNeedsAKnownLocation() {
        mainactiviti menu = Host.mainMenu("EN");
        // Without a known location, nearby shows only a toast. After Host.locateAt, it opens the
        // map in nearby mode, and Rhodes holds that exact position.
        menu.nearbySelected(null);
        assertNull(shown(menu));
        assertEquals("Your location is not known", ShadowToast.getTextOfLatestToast());

        Host.locateAt(40.63, 22.95);
        menu.nearbySelected(null);
        assertTrue(shown(menu) instanceof MapActivity);
        assertTrue(Rhodes.getInstance().getIsnearby());
        assertEquals(40.63, Rhodes.getInstance().getMyStandarLat(), 1e-9);
        assertEquals(22.95, Rhodes.getInstance().getMyStandarLon(), 1e-9);
    }

    @Test
    public void weatherAndUpdateStartTheirServices() {
        mainactiviti menu = Host.mainMenu("EN");
        // The weather intent carries the current latitude and a "receiver" extra. The update
        // intent carries the current language code.
        Host.locateAt(41.08, 23.55);
        menu.weatherSelected(null);
        Intent weather = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WeatherFetcher.class.getName(), weather.getComponent().getClassName());
        assertEquals(41.08, weather.getDoubleExtra("lat", 0), 1e-9);
        assertTrue(weather.hasExtra("receiver"));
        menu.updateSelected(null);
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(Update.class.getName(), update.getComponent().getClassName());
        assertEquals("EN", update.getStringExtra("language"));

        // Offline, weather shows a toast and starts no service.
        Host.disconnect();
        menu.weatherSelected(null);
        assertEquals("Check your Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
