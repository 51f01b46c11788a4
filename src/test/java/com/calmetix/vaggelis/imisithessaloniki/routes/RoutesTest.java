/*
 * Robolectric tests of the routes list and the route map activity. routesList opens the routes
 * fragment from a main menu, and row forces a layout so all six rows exist as children. openRoute
 * clicks a row and waits for RoutingActivity, and mapOf obtains its GoogleMap through the support
 * map fragment. The tests check the extras each row sends and a route's markers, polyline, camera
 * and map type. They also cover the directions intent to InstructionList, the offline route map,
 * and the toasts for missing data, no connection and a failed download.
 */
package com.calmetix.vaggelis.imisithessaloniki.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.FragmentDiadromes;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.core.routeofflinemap;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedOverlayWithFocus;
import org.osmdroid.views.overlay.OverlayItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Route names in list order; row n's expected url extra ends with ROUTES[n] plus ".json".
     */
    private static final String[] ROUTES = {"byzantine", "churches", "axios", "chortiatis", "coast", "springs"};

    private ListView routesList(mainactiviti menu) {
        menu.routesSelected(null);
        // Flushing the transaction attaches the routes fragment so findFragmentById can return it
        // at once.
        menu.getFragmentManager().executePendingTransactions();
        FragmentDiadromes routes = (FragmentDiadromes) menu.getFragmentManager().findFragmentById(R.id.container);
        return (ListView) routes.getView().findViewById(R.id.listanamesa);
    }

    /** Row n, with the list laid out tall enough to hold all six rows. */
    private View row(ListView list, int n) {
        // An exact 480x4000 measure and layout give the list room for every row; ListView only
        // creates children that fit, so without this getChildAt could return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(n);
    }

    private PointOfInterest poi(int firstLevel) {
        // Returns the first POI whose first_level equals the number as text; route row n is
        // matched to level 50 + n.
        for (PointOfInterest p : Rhodes.getInstance().getPois())
            if (p.getCustom_fields().getFirst_level().equals("" + firstLevel))
                return p;
        throw new AssertionError(firstLevel);
    }

    private RoutingActivity openRoute(int position) {
        ListView list = routesList(Host.mainMenu("GR"));
        list.performItemClick(row(list, position), position, position);
        // Waits up to 30 s for the click to start RoutingActivity and build it.
        return Host.openNext(RoutingActivity.class, 30000);
    }

    private GoogleMap mapOf(RoutingActivity route) {
        // The one-slot array lets the callback store the map; getMapAsync delivers it later, so
        // the map is polled for up to 5 s.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        Host.idleUntil(() -> map[0] != null, 5000);
        return map[0];
    }

    private Bitmap picture(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.imageView1)).getDrawable();
        // Returns null for any drawable that is not a bitmap; centre turns null into 0, so the
        // picture comparison keeps polling.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    private int centre(Bitmap b) {
        if (b == null) return 0;
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private Intent directions(RoutingActivity route) {
        // The direction button must start InstructionList; the intent is returned so callers can
        // read its extras.
        route.findViewById(R.id.imgdirection).performClick();
        Intent intent = Host.nextActivity();
        assertEquals(InstructionList.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theRoutesListShowsTheSixCategoriesAndOpensEachOnesRoute() {
        ListView list = routesList(Host.mainMenu("GR"));
        String[] titles = {"ΠΟΛΙΤΙΣΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΘΡΗΣΚΕΥΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΦΥΣΙΟΛΑΤΡΙΚΟΣ ΤΟΥΡΙΣΜΟΣ",
                "ΟΡΕΙΒΑΤΙΚΟΣ - ΠΕΡΙΠΑΤΗΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ", "ΗΛΙΟΣ ΚΑΙ ΘΑΛΑΣΣΑ", "ΙΑΜΑΤΙΚΟΣ ΤΟΥΡΙΣΜΟΣ"};
        int[] pictures = {R.drawable.deflist1, R.drawable.deflist2, R.drawable.deflist3, R.drawable.deflist4,
                R.drawable.deflist5, R.drawable.deflist6};
        String[] colours = {"#a31212", "#734827", "#05b063", "#6ecff5", "#07108f", "#e85d2e"};
        assertEquals(6, list.getAdapter().getCount());
        // The row pictures may not be set at once, so for up to 20 s the centre pixels of all six
        // are polled against their expected resources.
        Host.idleUntil(() -> {
            for (int i = 0; i < 6; i++)
                if (centre(picture(row(list, i))) != centre(BitmapFactory.decodeResource(list.getResources(), pictures[i])))
                    return false;
            return true;
        }, 20000);
        for (int n = 0; n < 6; n++) {
            View row = row(list, n);
            assertEquals(titles[n], ((TextView) row.findViewById(R.id.title)).getText().toString());

            list.performItemClick(row, n, n);
            Intent intent = Host.nextActivity();
            assertEquals(RoutingActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://pois.example/routes/el/" + ROUTES[n] + ".json", intent.getStringExtra("url"));
            // urlgoogle comes from the POI at level 50 + n, code is always 3, and coderecognition
            // is the row index as text.
            assertEquals(poi(50 + n).getCustom_fields().getRoutegooglejson1(), intent.getStringExtra("urlgoogle"));
            assertEquals(colours[n], intent.getStringExtra("color"));
            assertEquals(3, intent.getIntExtra("code", 0));
            assertEquals("" + n, intent.getStringExtra("coderecognition"));
        }
    }

    @Test
    public void inEnglishARouteWithoutDataIsComingSoonAndOfflineAsksForAConnection() {
        ListView list = routesList(Host.mainMenu("EN"));
        assertEquals("MOUNTAINEERING-TREKKING TOURISM", ((TextView) row(list, 3).findViewById(R.id.title)).getText().toString());
        // Removing the level 53 POI leaves row 3 without data, so its click shows a toast and
        // starts nothing.
        Rhodes.getInstance().getPois().remove(poi(53));
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals("Coming Soon!", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());

        // After Host.disconnect, even row 0, whose data is still present, shows the connection
        // toast instead of opening.
        Host.disconnect();
        list.performItemClick(row(list, 0), 0, 0);
        assertEquals("Check your Internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());
    }

    @Test
    public void aRouteMapShowsItsStopsTheLineTheInstructionsAndTheSecondStop() {
        RoutingActivity route = openRoute(0);
        GoogleMap map = mapOf(route);
        // Waits for the single polyline of the downloaded route.
        Host.idleUntil(() -> map.getPolylines().size() == 1, 30000);

        List<Marker> markers = map.getMarkers();
        // Markers keep stop order, which the first and sixth titles and the second stop's latitude
        // pin down.
        assertEquals(6, markers.size());
        assertEquals("Λευκός Πύργος", markers.get(0).getTitle());
        assertEquals("Λαδάδικα", markers.get(5).getTitle());
        assertEquals(40.6332, markers.get(1).getPosition().latitude, 1e-6);
        Bitmap one = markers.get(0).getIcon().getBitmap();
        assertEquals(120, one.getWidth());
        assertEquals(135, one.getHeight());
        // The marker icon is expected to be this resource scaled to 120x135 without filtering; one
        // pixel at (60, 25) is compared with the same scaling done here.
        Bitmap icon = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(route.getResources(), R.drawable.markerpolitismikostourismos), 120, 135, false);
        assertEquals(icon.getPixel(60, 25), one.getPixel(60, 25));

        Polyline line = map.getPolylines().get(0);
        // The line colour is row 0's color extra, and the line runs from the first stop's latitude
        // to the given final longitude, each checked to 1e-5.
        assertEquals(Color.parseColor("#a31212"), line.getColor());
        assertEquals(40.626446, line.getPoints().get(0).latitude, 1e-5);
        assertEquals(22.936500, line.getPoints().get(line.getPoints().size() - 1).longitude, 1e-5);

        // Two idle seconds let the camera move finish; the target then equals the second marker's
        // latitude, 40.6332, at zoom 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LatLng target = map.getCameraPosition().target;
        assertEquals(40.6332, target.latitude, 1e-4);
        assertEquals(22.9531, target.longitude, 1e-4);
        assertEquals(10f, map.getCameraPosition().zoom, 0);

        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        route.findViewById(R.id.changemapto).performClick();
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        route.findViewById(R.id.changemapto).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());

        ArrayList<String> steps = directions(route).getStringArrayListExtra("instructions");
        // A GR route yields at least five instruction steps.
        assertTrue(steps.size() >= 5);
        assertTrue(steps.get(0), steps.get(0).startsWith("Κατευθυνθείτε"));

        // a tap on the map button before the map is ready
        RoutingActivity early = Robolectric.buildActivity(RoutingActivity.class, route.getIntent()).create().get();
        early.findViewById(R.id.changemapto).performClick();
    }

    @Test
    public void theRouteMapsButtonsAndInfoWindowsOpenTheOfflineMapAndArticles() {
        RoutingActivity route = openRoute(0);
        GoogleMap map = mapOf(route);
        Host.idleUntil(() -> map.getMarkers().size() == 6, 30000);
        List<Marker> markers = map.getMarkers();

        route.findViewById(R.id.imgrouteoffline).performClick();
        Intent intent = Host.nextActivity();
        assertEquals(routeofflinemap.class.getName(), intent.getComponent().getClassName());
        // The offline route activity is built from the same intent; its first overlay holds the
        // six stops, and it is centred near the first stop's latitude.
        routeofflinemap offline = Robolectric.buildActivity(routeofflinemap.class, intent).setup().get();
        MapView tiles = (MapView) offline.findViewById(R.id.map);
        @SuppressWarnings("unchecked")
        ItemizedOverlayWithFocus<OverlayItem> stops = (ItemizedOverlayWithFocus<OverlayItem>) tiles.getOverlays().get(0);
        assertEquals(6, stops.size());
        assertEquals("Ρωμαϊκή Αγορά", stops.getItem(3).getTitle());
        assertEquals(40.6376, stops.getItem(3).getPoint().getLatitude(), 1e-6);
        assertEquals(40.626446, tiles.getMapCenter().getLatitude(), 1e-4);

        // Stop 1 has an article and opens it; stop 3 shows the toast and starts no activity.
        map.getOnInfoWindowClickListener().onInfoWindowClick(markers.get(1));
        intent = Host.nextActivity();
        assertEquals(Article.class.getName(), intent.getComponent().getClassName());
        assertEquals("Ροτόντα", ((PointOfInterest) intent.getSerializableExtra("poi")).getPost_title());

        map.getOnInfoWindowClickListener().onInfoWindowClick(markers.get(3));
        assertEquals("Προς το παρόν μη διαθέσιμο άρθρο", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());
    }

    @Test
    public void aLongRouteGetsNoDirectionsUntilFindDirectionsDrawsThemOrReportsAFailure() {
        RoutingActivity route = openRoute(1);
        GoogleMap map = mapOf(route);
        Host.idleUntil(() -> map.getMarkers().size() == 12, 30000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Row 1's route has twelve stops; with no line after two idle seconds, its directions list
        // is empty.
        assertEquals(0, map.getPolylines().size());
        assertTrue(directions(route).getStringArrayListExtra("instructions").isEmpty());
        assertEquals(40.6329, map.getCameraPosition().target.latitude, 1e-4);

        // findDirections takes a route url and a mode; it draws one line in the route's colour and
        // recentres the camera.
        route.findDirections("http://pois.example/routes/el/churches.json", "walking");
        Host.idleUntil(() -> map.getPolylines().size() == 1, 30000);
        Polyline line = map.getPolylines().get(0);
        assertEquals(Color.parseColor("#734827"), line.getColor());
        assertEquals(40.633200, line.getPoints().get(0).latitude, 1e-5);
        assertEquals(22.946400, line.getPoints().get(line.getPoints().size() - 1).longitude, 1e-5);
        LatLng target = map.getCameraPosition().target;
        // The target is the midpoint of the given bounds: (40.6437 + 40.6328) / 2 = 40.63825 and
        // (22.9565 + 22.9430) / 2 = 22.94975, both checked to 1e-3.
        assertEquals((40.6437 + 40.6328) / 2, target.latitude, 1e-3);
        assertEquals((22.9565 + 22.9430) / 2, target.longitude, 1e-3);
        assertTrue(map.getCameraPosition().zoom > 10);
        Intent toList = directions(route);
        ArrayList<String> steps = toList.getStringArrayListExtra("instructions");
        assertTrue(steps.size() >= 11);
        assertTrue(steps.get(0), steps.get(0).startsWith("Head"));
        InstructionList list = Robolectric.buildActivity(InstructionList.class, toList).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.listinstructions);
        String shown = ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.title)).getText().toString();
        assertTrue(steps.get(0).contains("<b>"));
        // The instruction list renders each step's HTML, so the first row equals Html.fromHtml of
        // the raw step, which contains <b>.
        assertEquals(Html.fromHtml(steps.get(0)).toString(), shown);

        route.findDirections("http://pois.example/routes/el/nowhere.json", "walking");
        Host.idleUntil(() -> "Error retriving data".equals(ShadowToast.getTextOfLatestToast()), 30000);
        // The failed download shows the error toast and leaves the earlier line in place, so there
        // is still one polyline.
        assertEquals(1, map.getPolylines().size());
    }
}
