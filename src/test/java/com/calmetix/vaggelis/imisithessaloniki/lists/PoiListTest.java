/*
 * Robolectric tests of the POI list PoiListanamesa and the Article screen. They cover rows per
 * category, images drawn through Glide and Picasso, the article's osmdroid map and tile archive,
 * the 360 tour web view, the sliding panel, and the drive, gallery, share and offline-map buttons,
 * including missing-data and offline cases. Helpers read library internals with ReflectionHelpers
 * to learn what each image loader was asked to draw and what the map's providers and overlay hold.
 * Every test starts from Host.mainMenu with a stored language, and lists are opened through the
 * menu's oncheck so they receive the menu's intent.
 */
package com.calmetix.vaggelis.imisithessaloniki.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.R;
import com.calmetix.vaggelis.imisithessaloniki.agallerylibrary.GalleryActivity;
import com.calmetix.vaggelis.imisithessaloniki.core.Article;
import com.calmetix.vaggelis.imisithessaloniki.core.OfflineMap;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.tileprovider.MapTile;
import org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PoiListTest {

    /** The list that the main menu's wheel opens for the sector, with its rows laid out. */
    private static ListView rows(String language, int sector) {
        return rows(Host.mainMenu(language), sector);
    }

    private static ListView rows(mainactiviti menu, int sector) {
        // Opens the list within 5 seconds, then waits until it is non-empty and every adapter item
        // has a laid-out child, so getChildAt works for each row.
        menu.oncheck(sector);
        ListView rows = Host.openNext(PoiListanamesa.class, 5000).findViewById(R.id.listanamesa);
        Host.idleUntil(() -> rows.getChildCount() == rows.getCount() && rows.getCount() > 0, 5000);
        return rows;
    }

    /** What Glide was asked to show in the view, once it has shown it. */
    private static Object glided(ImageView view) {
        // Glide keeps its Request in the view tag. Once that request is complete, its private
        // "model" field is the path or resource id that was requested.
        Host.idleUntil(() -> view.getTag() instanceof Request && ((Request) view.getTag()).isComplete(), 10000);
        return ReflectionHelpers.getField(view.getTag(), "model");
    }

    /** The resource Picasso shows in the view: its results reach the main thread 200 ms late. */
    private static int picassoed(ImageView view) {
        // Picasso's targetToAction keeps an entry for each view still waiting. Each poll advances
        // the main looper by 200 ms, until the entry is gone and a drawable is set, and the helper
        // then returns the resource that bitmap was decoded from.
        Map<?, ?> pending = ReflectionHelpers.getField(Picasso.with(view.getContext()), "targetToAction");
        Host.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !pending.containsKey(view) && view.getDrawable() != null;
        }, 10000);
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    private static Article tap(ListView rows, int row) {
        // The row index serves as both position and id.
        rows.performItemClick(rows.getChildAt(row), row, row);
        return Host.openNext(Article.class, 5000);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void assertAt(double lat, double lon, IGeoPoint point) {
        // Allows 0.002 degrees on each axis.
        assertEquals(lat, point.getLatitude(), 0.002);
        assertEquals(lon, point.getLongitude(), 0.002);
    }

    /** The map's one marker: where it is and the resource its icon was scaled from. */
    private static void assertMarker(MapView map, PointOfInterest poi, int icon) {
        // The map centre, and its only marker in its only overlay, must sit at the POI's parsed
        // coordinates.
        double lat = Double.parseDouble(poi.getCustom_fields().getLatitude());
        double lon = Double.parseDouble(poi.getCustom_fields().getLongitude());
        assertAt(lat, lon, map.getMapCenter());
        assertEquals(1, map.getOverlays().size());
        ItemizedIconOverlay<?> markers = (ItemizedIconOverlay<?>) map.getOverlays().get(0);
        assertEquals(1, markers.size());
        assertAt(lat, lon, markers.getItem(0).getPoint());
        // The default marker is a scaled copy of a bitmap, so the icon resource is read two
        // shadows deep.
        BitmapDrawable marker = ReflectionHelpers.getField(markers, "mDefaultMarker");
        assertEquals(icon, shadowOf(shadowOf(marker.getBitmap()).getCreatedFromBitmap()).getCreatedFromResId());
    }

    /** osmdroid's archive provider holds the copied tile archive and loads the POI's tile from it. */
    private static void assertTileOf(MapView map, PointOfInterest poi) {
        // Exactly one archive file must be open. The POI's coordinates are converted to pixel and
        // then tile x,y at the map's zoom, and the wait passes once the provider returns that
        // tile.
        List<?> providers = ReflectionHelpers.getField(map.getTileProvider(), "mTileProviderList");
        Object archives = providers.stream().filter(p -> p instanceof MapTileFileArchiveProvider).findFirst().get();
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(archives, "mArchiveFiles")).size());
        Point pixel = TileSystem.LatLongToPixelXY(Double.parseDouble(poi.getCustom_fields().getLatitude()),
                Double.parseDouble(poi.getCustom_fields().getLongitude()), map.getZoomLevel(), null);
        Point xy = TileSystem.PixelXYToTileXY(pixel.x, pixel.y, null);
        MapTile tile = new MapTile(map.getZoomLevel(), xy.x, xy.y);
        Host.idleUntil(() -> map.getTileProvider().getMapTile(tile) != null, 10000);
    }

    @Test
    public void recommendedListShowsItsPoisAndTheArticlesHomeClosesIt() {
        ListView rows = rows("GR", 0);
        Activity list = (Activity) rows.getContext();
        // Rows follow the order of getPoiswithfirstLevel(9). Each row shows the POI's title, its
        // first local photo and the Greek see-more image.
        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPoiswithfirstLevel(9);
        assertEquals(pois.size(), rows.getCount());
        for (int i = 0; i < pois.size(); i++) {
            View row = rows.getChildAt(i);
            assertEquals(pois.get(i).getPost_title(), ((TextView) row.findViewById(R.id.title)).getText().toString());
            assertEquals(pois.get(i).getLocalPhotosUrl().get(0), glided(row.findViewById(R.id.imageView1)));
            assertEquals(R.drawable.thessseemoregr, glided(row.findViewById(R.id.seemore)));
        }
        ImageView icon = list.findViewById(R.id.ena);
        assertEquals(View.VISIBLE, icon.getVisibility());
        // The category icon R.id.ena is drawn by Picasso with the recommended icon.
        assertEquals(R.drawable.proteinomenaleftmenu, picassoed(icon));
        assertEquals("ΠΡΟΤΕΙΝΟΜΕΝΑ", text(list, R.id.txtena));

        Article article = tap(rows, 1);
        assertEquals(pois.get(1).getPost_title(), text(article, R.id.title));
        // Home finishes the article. Feeding its result back to the list makes the list finish
        // too, with RESULT_OK and "code" 1.
        article.homeSelected(null);
        assertTrue(article.isFinishing());
        shadowOf(list).receiveResult(article.getIntent(), shadowOf(article).getResultCode(), shadowOf(article).getResultIntent());
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(1, shadowOf(list).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void englishCategoryListShowsItsIconTheEnglishSeeMoreAndTheLogoWithoutPhoto() {
        mainactiviti menu = Host.mainMenu("EN");
        // the lists of first_level 1, 3, 4 and 6 (wheel sectors 3, 1, 6, 4) show their level's marker
        int[][] sectorIconMarker = {{3, R.id.ena, R.drawable.markerpolitismikostourismos},
                {1, R.id.tria, R.drawable.markeroikotourismos}, {6, R.id.tessera, R.drawable.markerperipatikos},
                {4, R.id.exi, R.drawable.markeriamatikostourismos}};
        // Each icon's drawable is read at once without waiting, and it must come from the given
        // marker resource.
        for (int[] category : sectorIconMarker) {
            ImageView icon = ((Activity) rows(menu, category[0]).getContext()).findViewById(category[1]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            assertEquals(category[2], shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId());
        }
        ListView rows = rows(menu, 2);
        Activity list = (Activity) rows.getContext();
        // For level 2, only R.id.dio is visible, and the other five icons are GONE.
        assertEquals(View.VISIBLE, list.findViewById(R.id.dio).getVisibility());
        for (int id : new int[]{R.id.ena, R.id.tria, R.id.tessera, R.id.pente, R.id.exi})
            assertEquals(View.GONE, list.findViewById(id).getVisibility());
        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPoiswithfirstLevel(2);
        // Finds the first level-2 POI without local photos, and its row shows the list logo. The
        // data must hold such a POI, or get throws IndexOutOfBoundsException.
        int without = 0;
        while (!pois.get(without).getLocalPhotosUrl().isEmpty())
            without++;
        View row = rows.getChildAt(without);
        assertEquals(R.drawable.thesslogoforlist, glided(row.findViewById(R.id.imageView1)));
        assertEquals(R.drawable.thessseemoreagglika, glided(row.findViewById(R.id.seemore)));
    }

    @Test
    public void articleShowsThePoiItsMapItsTourAndItsSlidingPanel() {
        ListView rows = rows("GR", 3);
        Rhodes.getInstance().copyAssets();      // as the splash screen does at the start
        Article article = tap(rows, 0);
        PointOfInterest poi = Rhodes.getInstance().getPoiswithfirstLevel(1).get(0);
        assertEquals(poi.getPost_title(), text(article, R.id.title));
        assertEquals(poi.getPost_content(), text(article, R.id.contents1));
        // Commas in the contact info become line breaks. The next assertion requires this POI's
        // contact info to contain a comma.
        assertEquals(poi.getCustom_fields().getContact_info().replace(",", "\n"), text(article, R.id.stoixeiaepikoinnias));
        assertTrue(text(article, R.id.stoixeiaepikoinnias).contains("\n"));
        assertEquals(poi.getLocalPhotosUrl().get(0), glided(article.findViewById(R.id.photo)));
        MapView map = article.findViewById(R.id.oflinemaparticle);
        // The article map opens at zoom 10 with one level-1 marker, and its tile is served from
        // the copied archive.
        assertEquals(10, map.getZoomLevel());
        assertMarker(map, poi, R.drawable.markerpolitismikostourismos);
        assertTileOf(map, poi);
        WebView tour = article.findViewById(R.id.mywebview360);
        // The tour URL is loaded, and the placeholder image stays hidden.
        assertEquals(poi.getCustom_fields().getVirtual_tour(), shadowOf(tour).getLastLoadedUrl());
        assertEquals(View.GONE, article.findViewById(R.id.imganti360).getVisibility());

        // The drag handle's parent is the panel. One click raises the panel until its bottom meets
        // its parent's bottom and shows the down arrow, and a second click shows the up arrow and
        // returns the panel to its first top.
        View drag = article.findViewById(R.id.elapana);
        View panel = (View) drag.getParent();
        ImageView arrow = article.findViewById(R.id.imgofsliding);
        int collapsed = panel.getTop();
        drag.performClick();
        assertEquals(R.drawable.thessarowseemoredown, picassoed(arrow));
        Host.idleUntil(() -> panel.getTop() < collapsed, 5000);
        assertEquals(panel.getTop(), ((View) panel.getParent()).getHeight() - panel.getHeight());
        drag.performClick();
        assertEquals(R.drawable.thessarowseemoreup, picassoed(arrow));
        Host.idleUntil(() -> panel.getTop() == collapsed, 5000);
    }

    @Test
    public void aTurnedListKeepsItsPois() {
        Host.mainMenu("GR").oncheck(0);
        // The list is built from the recorded intent so that recreate() can be driven on its
        // controller. Its row count afterwards still equals the level-9 count.
        ActivityController<PoiListanamesa> list = Robolectric.buildActivity(PoiListanamesa.class, Host.nextActivity()).setup();
        list.recreate();
        ListView rows = list.get().findViewById(R.id.listanamesa);
        assertEquals(Rhodes.getInstance().getPoiswithfirstLevel(9).size(), rows.getCount());
    }

    @Test
    public void buttonsDriveShowTheGalleryShareOpenTheOfflineMapAndReloadTheTour() {
        Article article = tap(rows("GR", 3), 0);
        PointOfInterest poi = Rhodes.getInstance().getPoiswithfirstLevel(1).get(0);
        // ACTION_VIEW with "google.navigation:q=" followed by the raw latitude and longitude
        // strings joined by a comma.
        article.drivemeclick(null);
        Intent drive = Host.nextActivity();
        assertEquals(Intent.ACTION_VIEW, drive.getAction());
        assertEquals("google.navigation:q=" + poi.getCustom_fields().getLatitude() + "," + poi.getCustom_fields().getLongitude(), drive.getDataString());

        article.galleryclick(null);
        // One image view per local photo, each decoded from that photo's path in the same order.
        ViewGroup photos = Host.openNext(GalleryActivity.class, 5000).findViewById(R.id.galleryphotos);
        assertEquals(poi.getLocalPhotosUrl().size(), photos.getChildCount());
        for (int i = 0; i < photos.getChildCount(); i++) {
            BitmapDrawable shown = (BitmapDrawable) ((ImageView) photos.getChildAt(i)).getDrawable();
            assertEquals(poi.getLocalPhotosUrl().get(i), shadowOf(shown.getBitmap()).getCreatedFromPath());
        }

        article.shareclick(null);
        // The share goes through a chooser whose EXTRA_INTENT is the ACTION_SEND. The stream URI's
        // authority is the package name plus ".my.package.name.provider", and it ends with the
        // first photo's file name.
        Intent share = Host.nextActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(poi.getPost_title(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri photo = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(article.getPackageName() + ".my.package.name.provider", photo.getAuthority());
        assertEquals(new File(poi.getLocalPhotosUrl().get(0)).getName(), photo.getLastPathSegment());

        // Both offline buttons are pressed, and the next recorded launch is OfflineMap. Its map
        // opens at zoom 10, allows up to 15, and shows the POI's marker.
        article.seemoreoffline(null);
        article.offlineSelected(null);
        assertEquals(OfflineMap.class.getName(), Host.nextActivity().getComponent().getClassName());
        MapView map = Host.openNext(OfflineMap.class, 5000).findViewById(R.id.map);
        assertEquals(10, map.getZoomLevel());
        assertEquals(15, map.getMaxZoomLevel());
        assertMarker(map, poi, R.drawable.markerpolitismikostourismos);

        WebView tour = article.findViewById(R.id.mywebview360);
        WebViewClient engine = shadowOf(tour).getWebViewClient();      // what the web engine reports
        String url = poi.getCustom_fields().getVirtual_tour();
        // A host-lookup error between start and finish leaves the web view GONE. skasepia reloads
        // once with the same URL, and a clean start and finish make it visible again.
        engine.onPageStarted(tour, url, null);
        engine.onReceivedError(tour, WebViewClient.ERROR_HOST_LOOKUP, "no network", url);
        engine.onPageFinished(tour, url);
        assertEquals(View.GONE, tour.getVisibility());
        article.skasepia(null);
        assertEquals(1, shadowOf(tour).getReloadInvocations());
        assertEquals(url, shadowOf(tour).getLastLoadedUrl());
        engine.onPageStarted(tour, url, null);
        engine.onPageFinished(tour, url);
        assertEquals(View.VISIBLE, tour.getVisibility());
    }

    @Test
    public void englishArticlesWithoutCoordinatesTourContactOrPhotoSayWhatIsMissing() {
        ListView rows = rows("EN", 2);
        ArrayList<PointOfInterest> pois = Rhodes.getInstance().getPoiswithfirstLevel(2);
        // Indexes of the first level-2 POI with an empty latitude and the first with no photos.
        // The test data must contain both.
        int nowhere = 0, nophoto = 0;
        while (!pois.get(nowhere).getCustom_fields().getLatitude().isEmpty())
            nowhere++;
        while (!pois.get(nophoto).getLocalPhotosUrl().isEmpty())
            nophoto++;
        Article article = tap(rows, nowhere);
        // With no coordinates, the article toasts and centres on 40.63809, 22.94266 with no
        // overlay. It shows "---" as contact, shows the placeholder and loads no tour.
        assertEquals("Poi's coordinates aren't known", ShadowToast.getTextOfLatestToast());
        MapView map = article.findViewById(R.id.oflinemaparticle);
        assertAt(40.63809, 22.94266, map.getMapCenter());
        assertEquals(0, map.getOverlays().size());
        assertEquals("---", text(article, R.id.stoixeiaepikoinnias));
        assertEquals(View.VISIBLE, article.findViewById(R.id.imganti360).getVisibility());
        assertNull(shadowOf((WebView) article.findViewById(R.id.mywebview360)).getLastLoadedUrl());
        assertEquals("CONTACT INFORMATION", text(article, R.id.titlestoixeiaepikoin));
        assertEquals("SEE MORE", text(article, R.id.txttitleofsliding));
        assertEquals("SHOW IN THE MAP", text(article, R.id.seeforeoffline));

        article.seemoreoffline(null);
        // Clears earlier toasts so that the one checked next comes from OfflineMap itself.
        ShadowToast.reset();
        map = Host.openNext(OfflineMap.class, 5000).findViewById(R.id.map);
        assertEquals("Poi's coordinates aren't known", ShadowToast.getTextOfLatestToast());
        assertAt(40.63809, 22.94266, map.getMapCenter());
        assertEquals(0, map.getOverlays().size());

        // Sharing a POI with no photo only shows a toast.
        tap(rows, nophoto).shareclick(null);
        assertEquals("Currently There Is No Content to share", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());
    }

    @Test
    public void offlineTheTourIsThePlaceholderAndDriveMeOpensTheSettings() {
        ListView rows = rows("GR", 3);
        Host.disconnect();
        Article article = tap(rows, 0);
        // The article opened while disconnected shows the Greek no-network toast, shows the
        // placeholder and loads no tour.
        assertEquals("Μη διαθέσιμο δίκτυο", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, article.findViewById(R.id.imganti360).getVisibility());
        assertNull(shadowOf((WebView) article.findViewById(R.id.mywebview360)).getLastLoadedUrl());

        // Offline, drive me toasts and opens nothing at once, then within 10 seconds opens the
        // system settings.
        article.drivemeclick(null);
        assertEquals("Enable wifi or mobile internet", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextActivity());
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent that nextActivity returned.
        Host.idleUntil(() -> (next[0] = Host.nextActivity()) != null, 10000);
        assertEquals(Settings.ACTION_SETTINGS, next[0].getAction());
    }
}
