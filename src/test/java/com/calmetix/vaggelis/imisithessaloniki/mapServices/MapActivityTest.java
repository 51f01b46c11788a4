/*
 * Robolectric tests that drive the main menu into the map fragment and check the point-of-interest
 * markers the Google map draws for each menu mode, along with their icons, info windows, cluster
 * dialogs, filters, the nearby distance bar and the offline map. Each test builds a menu through
 * Host and opens a mode with open. It then passes zoomIn the titles it expects, which titles
 * computes from the shared Rhodes POI list and a level predicate, and zoomIn waits until every
 * marker stands alone. Icon checks compare pixel colours: colour reads the centre of the icon
 * resource for a POI's level, and assertLevelIcons requires that colour among a marker's pixels.
 * The menu field must be assigned at the start of a test, before open or filterList reads it.
 */
package com.calmetix.vaggelis.imisithessaloniki.mapServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.core.totalmapoffline;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** Icon of first_level 1 to 9 at that index, of 20 to 23 at level - 10. */
    private static final int[] ICON = {0, R.drawable.markerpolitismikostourismos, R.drawable.markerthriskeftikostourismos,
            R.drawable.markeroikotourismos, R.drawable.markerperipatikos, R.drawable.markerthalassiostourismos,
            R.drawable.markeriamatikostourismos, 0, R.drawable.prosvasiwifi, R.drawable.markerproteinomena,
            R.drawable.thesssigkinonies, R.drawable.thessnosokomia, R.drawable.thessastinomikakentra, R.drawable.thessipiresies};
    /**
     * Keeps levels up to 6 and level 9; level 8 belongs to the wifi test and levels 20 to 23 to
     * SERVICE.
     */
    private static final Predicate<PointOfInterest> TOURIST = p -> level(p) <= 6 || level(p) == 9;
    private static final Predicate<PointOfInterest> SERVICE = p -> level(p) >= 20 && level(p) <= 23;

    /**
     * Menu activity of the current test; open and filterList look up fragments through its
     * fragment manager.
     */
    private mainactiviti menu;

    /** Presses a main-menu button and waits for its map to draw. */
    private MapActivity open(Consumer<mainactiviti> button) {
        button.accept(menu);
        // Flushing the transaction attaches the new fragment, so findFragmentById returns it at
        // once rather than the fragment it replaced.
        menu.getFragmentManager().executePendingTransactions();
        MapActivity map = (MapActivity) menu.getFragmentManager().findFragmentById(R.id.container);
        // Polls for up to 30 s until the map exists and has at least one marker; the tests read
        // markers right after this.
        Host.idleUntil(() -> map.getMap() != null && !map.getMap().getMarkers().isEmpty(), 30000);
        return map;
    }

    private static int level(PointOfInterest p) {
        // first_level is stored as text; a non-numeric value throws NumberFormatException and
        // fails the test.
        return Integer.parseInt(p.getCustom_fields().getFirst_level());
    }

    /** The titles of the POIs with coordinates that the rule keeps. */
    private static TreeSet<String> titles(Predicate<PointOfInterest> rule) {
        TreeSet<String> titles = new TreeSet<>();
        // POIs with an empty latitude are skipped because they get no marker; a null latitude
        // would throw here, which is why the offline test calls titles before it nulls one.
        for (PointOfInterest p : Rhodes.getInstance().getPois())
            if (!p.getCustom_fields().getLatitude().isEmpty() && rule.test(p))
                titles.add(p.getPost_title());
        return titles;
    }

    private static PointOfInterest poi(String title) {
        for (PointOfInterest p : Rhodes.getInstance().getPois())
            if (p.getPost_title().equals(title))
                return p;
        // An unknown title fails with the title as the message.
        throw new AssertionError(title);
    }

    /** Zooms in as a user would until every POI has a marker of its own; returns them by title. */
    private static Map<String, Marker> zoomIn(MapActivity map, Set<String> expected) {
        GoogleMap g = map.getMap();
        // Keeps the current target so that only the zoom changes; zoom 20 is where the loop below
        // expects every cluster to have split.
        g.moveCamera(CameraUpdateFactory.newLatLngZoom(g.getCameraPosition().target, 20));
        Map<String, Marker> drawn = new HashMap<>();
        try {
            Host.idleUntil(() -> {
                // Cleared on each poll so markers that were removed since the previous poll do not
                // linger.
                drawn.clear();
                for (Marker m : g.getMarkers())
                    drawn.put(String.valueOf(m.getTitle()), m);     // "null": a cluster
                // Exact set equality: a remaining cluster adds the key "null", and an extra or
                // missing POI also changes the set, so polling continues.
                return drawn.keySet().equals(expected);
            }, 20000);
        } catch (AssertionError e) {
            // On timeout this re-asserts with a sorted copy, so the failure message lists the
            // titles in order.
            assertEquals(expected, new TreeSet<>(drawn.keySet()));
        }
        return drawn;
    }

    private static Set<Integer> colours(Bitmap b) {
        Set<Integer> colours = new HashSet<>();
        // Walks every pixel by a flat index with x = i mod width and y = i div width; on a 10x4
        // bitmap, i = 23 reads pixel (3, 2).
        for (int i = 0; i < b.getWidth() * b.getHeight(); i++)
            colours.add(b.getPixel(i % b.getWidth(), i / b.getWidth()));
        return colours;
    }

    /** The colour of the (one-colour placeholder) icon of the POI's level. */
    private static int colour(String title) {
        int level = level(poi(title));
        // Levels under 20 index ICON directly and the others use level - 10, so level 22 reads
        // ICON[12].
        Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), ICON[level < 20 ? level : level - 10]);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static void assertLevelIcons(Map<String, Marker> drawn) {
        for (Marker m : drawn.values())
            assertTrue(m.getTitle(), colours(m.getIcon().getBitmap()).contains(colour(m.getTitle())));
    }

    /** Opens the filter dialog with the filter button; returns its list. */
    private ListView filterList(MapActivity map) {
        // The filter image opens the dialog; after the transaction is flushed, the dialog is found
        // by the tag "add_friend_dialog".
        map.getView().findViewById(R.id.imgfilter).performClick();
        menu.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) menu.getFragmentManager().findFragmentByTag("add_friend_dialog");
        return dialog.getView().findViewById(R.id.sort_list);
    }

    private static void pick(ListView list, int row) {
        // Passes row as both position and id, and uses a freshly created row view because the
        // dialog list is not laid out.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /**
     * Picks each filter row in turn; row i must draw what code i keeps of the mode's POIs: a
     * negative code all, 51 to 57 villages 1 to 7, any other that first_level.
     */
    private void assertFilters(MapActivity map, String firstRow, Predicate<PointOfInterest> mode, int... codes) {
        // Reopens the dialog for each row so each pick starts from a fresh list; the row count
        // must equal codes.length.
        for (int row = 0; row < codes.length; row++) {
            ListView list = filterList(map);
            assertEquals(codes.length, list.getAdapter().getCount());
            assertEquals(firstRow, list.getAdapter().getItem(0));
            pick(list, row);
            int code = codes[row];
            // For example, code 53 keeps POIs whose villages field is "3", code 4 keeps
            // first_level 4, and -1 keeps every POI of the mode.
            zoomIn(map, titles(mode.and(p -> code < 0 || (code > 50 ? p.getCustom_fields().getVillages().equals("" + (code - 50)) : level(p) == code))));
        }
    }

    /** Clicks a marker that stands for more than one POI; returns it and its dialog's list. */
    private static ListView clickCluster(MapActivity map, Marker[] cluster) {
        // A marker with a null title is a cluster; if there are several, the last one wins, and
        // cluster[0] returns the marker to the caller.
        for (Marker m : map.getMap().getMarkers())
            if (m.getTitle() == null)
                cluster[0] = m;
        // The listener must return true, which consumes the click; the list is read from the
        // dialog it shows.
        assertTrue(map.getMap().getOnMarkerClickListener().onMarkerClick(cluster[0]));
        return ShadowDialog.getLatestDialog().findViewById(R.id.sort_list);
    }

    private static String infoWindow(MapActivity map, Marker marker) {
        // Builds the info-window content the way a tap would and reads its title view, which in
        // service mode also holds the phone line.
        return ((TextView) map.getMap().getInfoWindowAdapter().getInfoContents(marker).findViewById(R.id.titleid)).getText().toString();
    }

    private static void assertNavigatesTo(String title, Intent intent) {
        // Strips the navigation prefix and splits "lat,lng"; each part must equal the POI's stored
        // coordinate exactly, with delta 0.
        String[] q = intent.getData().toString().replace("google.navigation:q=", "").split(",");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Double.parseDouble(poi(title).getCustom_fields().getLatitude()), Double.parseDouble(q[0]), 0);
        assertEquals(Double.parseDouble(poi(title).getCustom_fields().getLongitude()), Double.parseDouble(q[1]), 0);
    }

    private static void assertOpensArticle(String title, Intent intent) {
        assertEquals(Article.class.getName(), intent.getComponent().getClassName());
        // The POI travels as a Serializable extra named "poi", and only its title is compared.
        assertEquals(title, ((PointOfInterest) intent.getSerializableExtra("poi")).getPost_title());
    }

    @Test
    public void allPoisDrawEveryTouristPoiWithItsIconAndPicksOpenTheArticle() {
        menu = Host.mainMenu("EN");
        MapActivity map = open(m -> m.mapSelected(null));
        GoogleMap g = map.getMap();
        // The camera starts at a fixed centre at zoom 8, where POIs are still merged into the
        // clusters that the next step clicks.
        assertEquals(new LatLng(40.635091, 22.942799), g.getCameraPosition().target);
        assertEquals(8, g.getCameraPosition().zoom, 0);
        View nearbyPanel = (View) map.getView().findViewById(R.id.txtdistance).getParent();
        assertEquals(0, nearbyPanel.getWidth() * nearbyPanel.getHeight());      // no empty box

        // a cluster's icon is drawn from its POIs' icons; a pick in its list opens that POI
        Marker[] marker = new Marker[1];
        ListView cluster = clickCluster(map, marker);
        Set<Integer> inIcon = colours(marker[0].getIcon().getBitmap());
        boolean drawn = false;
        // Only the first four listed POIs are checked, or fewer if the cluster is smaller, and one
        // matching colour is enough.
        for (int i = 0; i < Math.min(4, cluster.getAdapter().getCount()); i++)
            drawn |= inIcon.contains(colour((String) cluster.getAdapter().getItem(i)));
        assertTrue(drawn);
        String second = (String) cluster.getAdapter().getItem(1);
        pick(cluster, 1);
        assertOpensArticle(second, Host.nextActivity());

        // With every tourist POI split out, the test checks each marker's icon and then the info
        // window and its click on one known POI.
        Map<String, Marker> markers = zoomIn(map, titles(TOURIST));
        assertLevelIcons(markers);
        Marker tower = markers.get("White Tower");
        assertEquals("White Tower", infoWindow(map, tower));
        g.getOnInfoWindowClickListener().onInfoWindowClick(tower);
        assertOpensArticle("White Tower", Host.nextActivity());

        View type = map.getView().findViewById(R.id.swichmap);
        // The switch toggles between normal and hybrid, so two clicks return the map to its start
        // type.
        type.performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, g.getMapType());
        type.performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, g.getMapType());
    }

    @Test
    public void theFilterKeepsOnlyTheChosenCategoryOrRegionOrAll() {
        menu = Host.mainMenu("GR");
        MapActivity map = open(m -> m.mapSelected(null));
        // Codes follow the dialog's row order, not numeric order: row 3 is level 9, rows 7 to 13
        // are villages 1 to 7, and the last row shows all.
        assertFilters(map, "ΠΟΛΙΤΙΣΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", TOURIST, 1, 2, 3, 9, 4, 6, 5, 51, 52, 53, 54, 55, 56, 57, -1);
    }

    @Test
    public void servicesShowLevels20To23AndPicksNavigate() {
        menu = Host.mainMenu("EN");
        MapActivity map = open(m -> m.servicesSelected(null));
        ListView cluster = clickCluster(map, new Marker[1]);
        String first = (String) cluster.getAdapter().getItem(0);
        pick(cluster, 0);
        // In service mode a pick in a cluster's list starts navigation instead of opening an
        // article.
        assertNavigatesTo(first, Host.nextActivity());

        Map<String, Marker> markers = zoomIn(map, titles(SERVICE));
        assertLevelIcons(markers);
        Marker hospital = markers.get("AHEPA Hospital");
        // A service info window adds a separator and a phone line under the title.
        assertEquals("AHEPA Hospital\n---\nTel: 2310 993111", infoWindow(map, hospital));
        map.getMap().getOnInfoWindowClickListener().onInfoWindowClick(hospital);
        assertNavigatesTo("AHEPA Hospital", Host.nextActivity());

        // -2 is another negative code and keeps all; the dialog has four category rows plus the
        // row for all.
        assertFilters(map, "Transportation", SERVICE, 20, 21, 22, 23, -2);
    }

    @Test
    public void wifiShowsTheHotspotsWithoutFilterAndHidesTheOfflineButtonOnce() {
        menu = Host.mainMenu("EN");
        MapActivity map = open(m -> m.wifiSelected(null));
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.imgfilter).getVisibility());
        assertEquals(View.INVISIBLE, map.getView().findViewById(R.id.imgofflinemapre).getVisibility());
        // Level 8 POIs are the hotspots shown in this mode.
        Map<String, Marker> markers = zoomIn(map, titles(p -> level(p) == 8));
        assertLevelIcons(markers);
        // A hotspot still gets the separator line, with nothing after it.
        assertEquals("Free Wi-Fi Kilkis\n---\n", infoWindow(map, markers.get("Free Wi-Fi Kilkis")));

        MapActivity next = open(m -> m.mapSelected(null));
        // Opening the plain map afterwards shows the offline button again, so wifi mode hides it
        // only while it is shown.
        assertEquals(View.VISIBLE, next.getView().findViewById(R.id.imgofflinemapre).getVisibility());
    }

    @Test
    public void nearbyKeepsThePoisWithinTheKmSetOnRelease() {
        menu = Host.mainMenu("EN");
        Host.locateAt(40.626446, 22.948426);     // at the White Tower
        MapActivity map = open(m -> m.nearbySelected(null));
        View view = map.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.km).getVisibility());
        TreeSet<String> all = titles(TOURIST);
        // Nearby mode adds a YOU marker at the located position on top of all tourist POIs.
        all.add("YOU");
        assertEquals(new LatLng(40.626446, 22.948426), zoomIn(map, all).get("YOU").getPosition());

        VerticalSeekBar seek = map.getSeek();
        assertEquals(View.VISIBLE, seek.getVisibility());
        // a drag from the bottom released at 1/max of the track: 1 km
        float track = seek.getHeight() - seek.getPaddingLeft() - seek.getPaddingRight();
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, seek.getHeight(), 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, seek.getHeight() - seek.getPaddingLeft() - track / seek.getMax(), 0));
        // The label holds the chosen km once the touch is released.
        assertEquals("1", ((TextView) view.findViewById(R.id.txtdistance)).getText().toString());
        // the Rotunda is 0.85 km away, Saint Demetrios 1.38 km
        zoomIn(map, Set.of("YOU", "White Tower", "Rotunda"));
    }

    @Test
    public void theOfflineMapShowsTheTouristLevelsAndASecondTapOpensTheArticle() {
        menu = Host.mainMenu("EN");
        MapActivity map = open(m -> m.mapSelected(null));
        // The offline map shows levels up to 6 only, without the level 9 that the online tourist
        // mode includes.
        TreeSet<String> shown = titles(p -> level(p) <= 6);
        for (PointOfInterest p : Rhodes.getInstance().getPois())
            if (p.getPost_title().equals("White Tower"))
                p.getCustom_fields().setLatitude(null);         // one POI without a latitude at all
        shown.remove("White Tower");
        map.getView().findViewById(R.id.imgofflinemapre).performClick();
        // The offline button opens totalmapoffline; its first overlay holds the POI items, which
        // are keyed by title below, so equal titles would collapse into one entry.
        MapView view = Host.openNext(totalmapoffline.class, 5000).findViewById(R.id.map);
        ItemizedOverlayWithFocus<?> overlay = (ItemizedOverlayWithFocus<?>) view.getOverlays().get(0);
        Map<String, OverlayItem> items = new HashMap<>();
        for (int i = 0; i < overlay.size(); i++)
            items.put(overlay.getItem(i).getTitle(), overlay.getItem(i));
        assertEquals(shown, items.keySet());

        // Axios Delta is tapped first, so the first Ancient Pella tap only selects it and the
        // second opens its article.
        for (String title : new String[]{"Axios Delta", "Ancient Pella", "Ancient Pella"}) {
            Point at = view.getProjection().toPixels(items.get(title).getPoint(), null);
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y - 20, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y - 20, 0));
            // Idles the main looper for 500 ms after each tap so its handling runs before the next
            // touch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertOpensArticle("Ancient Pella", Host.nextActivity());
        // The earlier taps started nothing, so only the one article was queued.
        assertNull(Host.nextActivity());
    }
}
