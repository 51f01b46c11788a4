/*
 * Robolectric tests drive the main menu's update action against a prepared offline store and check
 * what the Update service leaves behind. Each test edits the stored language list (GR.json or
 * EN.json) and Dictionary.json through one shared Jackson mapper, and writes them back before the
 * update starts. runUpdate then presses the menu button, runs the service that was queued and
 * waits until it stops itself. Afterwards the files are read again and checked, together with the
 * toasts shown and whether the download-complete broadcast was sent.
 */
package com.calmetix.vaggelis.imisithessaloniki.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.core.Rhodes;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final ObjectMapper mapper = new ObjectMapper();

    /**
     * Resolves a name inside the offline data directory; every read or write of a stored list or
     * the dictionary goes through it.
     */
    private File data(String name) {
        return new File(Rhodes.getInstance().getOfflineData(), name);
    }

    /**
     * Wrapped in an ArrayList because the list from Arrays.asList is fixed-size, and the tests
     * remove and add entries.
     */
    private List<PointOfInterest> stored(String lang) throws Exception {
        return new ArrayList<>(Arrays.asList(mapper.readValue(data(lang + ".json"), PointOfInterest[].class)));
    }

    /**
     * Read as a raw map whose keys are the "lat,lng" strings that key() builds and whose values
     * are lists of photo paths.
     */
    private HashMap<String, Object> dictionary() throws Exception {
        return mapper.readValue(data("Dictionary.json"), HashMap.class);
    }

    /**
     * Exact title match; it returns null when no entry has the title, and the assertNull checks
     * depend on that.
     */
    private static PointOfInterest find(List<PointOfInterest> pois, String title) {
        for (PointOfInterest p : pois)
            if (p.getPost_title().equals(title))
                return p;
        return null;
    }

    /**
     * Builds the dictionary key, e.g. latitude "40.5" and longitude "22.5" give "40.5,22.5".
     */
    private static String key(PointOfInterest p) {
        return p.getCustom_fields().getLatitude() + "," + p.getCustom_fields().getLongitude();
    }

    /**
     * Presses the update button, runs the service it queued, then idles until that service stops
     * itself, with 120000 as the limit.
     */
    private Update runUpdate(mainactiviti menu) {
        menu.updateSelected(null);
        Update update = Host.runNextService(Update.class);
        Host.idleUntil(() -> shadowOf(update).isStoppedBySelf(), 120000);
        return update;
    }

    /**
     * Reads each shadow's private "text" field by reflection, so the result counts how many times
     * the text was shown, not merely whether it was.
     */
    private static long toasts(String text) {
        return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream()
                .filter(t -> text.equals(ReflectionHelpers.getField(shadowOf(t), "text"))).count();
    }

    /**
     * Looks through every broadcast sent so far for the download-complete action.
     */
    private static boolean completeBroadcast() {
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("com.comitech.DOWNLOADCOMPLETE".equals(i.getAction()))
                return true;
        return false;
    }

    @Test
    public void greekUpdateAddsNewRemovesGoneAndReplacesChangedPois() throws Exception {
        mainactiviti menu = Host.mainMenu("GR");
        List<PointOfInterest> gr = stored("GR");
        HashMap<String, Object> dictionary = dictionary();
        // new on the server: Rotunda is not stored, nor are its photos or its dictionary entry
        PointOfInterest rotunda = find(gr, "Ροτόντα");
        // Rotunda loses its list entry, its dictionary key and its photo files, so nothing local
        // is left for the update to reuse.
        gr.remove(rotunda);
        dictionary.remove(key(rotunda));
        // Each delete must succeed, which proves the photos existed; the later size checks
        // therefore see newly written files.
        for (String photo : rotunda.getLocalPhotosUrl())
            assertTrue(new File(photo).delete());
        // changed on the server since it was stored
        PointOfInterest tower = find(gr, "Λευκός Πύργος");
        String modified = tower.getPost_modified_unformatted();
        // An older modification date than the server's makes the update replace the entry, so the
        // original date is expected back afterwards.
        tower.setPost_modified_unformatted("2000-01-01 00:00:00");
        // gone from the server
        PointOfInterest gone = mapper.readValue(mapper.writeValueAsString(find(gr, "Λαδάδικα")), PointOfInterest.class);
        gone.setPost_title("Παλιό Σημείο");
        gone.getCustom_fields().setLatitude("40.5");
        gone.getCustom_fields().setLongitude("22.5");
        File gonePhoto = new File(Rhodes.getInstance().getPhotos(), "ΠαλιόΣημείο0.jpg");
        // A one-byte file gives the invented entry a photo on disk, which must be removed along
        // with it.
        Files.write(gonePhoto.toPath(), new byte[]{1});
        gone.setLocalPhotosUrl(new ArrayList<>(Arrays.asList(gonePhoto.getPath())));
        gr.add(gone);
        dictionary.put("40.5,22.5", gone.getLocalPhotosUrl());
        mapper.writeValue(data("GR.json"), gr);
        mapper.writeValue(data("Dictionary.json"), dictionary);

        runUpdate(menu);

        gr = stored("GR");
        dictionary = dictionary();
        // 29 is also the count an update from an empty store gives, so the gone entry left and
        // Rotunda came back.
        assertEquals(29, gr.size());
        PointOfInterest added = find(gr, "Ροτόντα");
        assertFalse(added.getPost_content().contains("<p>"));
        assertTrue(added.getLocalPhotosUrl().size() > 0);
        for (String photo : added.getLocalPhotosUrl())
            assertTrue(new File(photo).length() > 0);
        // The dictionary entry at Rotunda's coordinates must list exactly the paths stored on the
        // entry itself.
        assertEquals(added.getLocalPhotosUrl(), dictionary.get(key(added)));
        assertEquals(modified, find(gr, "Λευκός Πύργος").getPost_modified_unformatted());
        assertNull(find(gr, "Παλιό Σημείο"));
        assertFalse(gonePhoto.exists());
        assertFalse(dictionary.containsKey("40.5,22.5"));
        assertTrue(ShadowToast.showedToast("Updating Complete for: GR"));
        assertTrue(completeBroadcast());
    }

    @Test
    public void englishUpdateThenTakesTheEnglishListWithPhotosFromTheDictionary() throws Exception {
        mainactiviti menu = Host.mainMenu("EN");
        List<PointOfInterest> en = stored("EN");
        // The English list lacks White Tower and the Greek list lacks Rotunda, so one update has
        // work in both language passes.
        en.remove(find(en, "White Tower"));
        mapper.writeValue(data("EN.json"), en);
        List<PointOfInterest> gr = stored("GR");
        gr.remove(find(gr, "Ροτόντα"));
        mapper.writeValue(data("GR.json"), gr);

        runUpdate(menu);

        assertTrue(ShadowToast.showedToast("Ροτόντα Update"));
        assertTrue(ShadowToast.showedToast("White Tower Update"));
        // the Greek insertion is not carried into the English pass, which then deletes nothing
        assertEquals(2, toasts("No Deletions"));
        assertTrue(ShadowToast.showedToast("Updating Complete for: GR"));
        assertTrue(ShadowToast.showedToast("Updating Complete for: EN"));
        assertEquals(29, stored("GR").size());
        en = stored("EN");
        assertEquals(29, en.size());
        // Rotunda was only taken out of the Greek list, and the English list must not receive an
        // entry under that Greek title.
        assertNull(find(en, "Ροτόντα"));
        PointOfInterest tower = find(en, "White Tower");
        // White Tower's three photos are the Greek-named files found through the dictionary by
        // coordinates, the first ending ΛευκόςΠύργος0.jpg.
        assertEquals(3, tower.getLocalPhotosUrl().size());
        assertTrue(tower.getLocalPhotosUrl().get(0).endsWith("ΛευκόςΠύργος0.jpg"));
        assertTrue(completeBroadcast());
    }

    @Test
    public void withoutTheStoredListEveryPoiIsNew() throws Exception {
        mainactiviti menu = Host.mainMenu("GR");
        // The delete must succeed, so the stored list really existed before the update.
        assertTrue(data("GR.json").delete());
        runUpdate(menu);
        assertEquals(29, stored("GR").size());
        assertTrue(completeBroadcast());
    }

    @Test
    public void aPhotoThatDoesNotDecodeIsFetchedOnceMoreAndLeftOut() throws Exception {
        Host.startServers();
        ShadowBitmapFactory.setAllowInvalidImageData(false);   // as on a device
        // The featured image URL answers with something that is not an image, so decoding it
        // fails.
        PointOfInterest poi = mapper.readValue("{\"post_title\":\"Σελίδα\",\"featuredimage\":"
                + "\"http://pois.example/mobile_json_api/getposts/?lang=el&categoryid=1301\",\"custom_fields\":"
                + "{\"listing_image_2\":\"false\",\"listing_image_3\":\"false\"}}", PointOfInterest.class);
        // The download runs on a daemon thread, so a hang cannot keep the JVM alive; an exception
        // is rethrown there as AssertionError.
        Thread saver = new Thread(() -> {
            try {
                poi.setLocalPhotosUrl();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        saver.setDaemon(true);
        saver.start();
        // After at most 20000 ms of waiting, the thread must have finished, so the second fetch
        // ended; the photo list must then be empty.
        saver.join(20000);
        assertFalse(saver.isAlive());
        assertTrue(poi.getLocalPhotosUrl().isEmpty());
    }

    @Test
    public void aFailedDownloadStopsAndKeepsTheStoredFiles() throws Exception {
        mainactiviti menu = Host.mainMenu("GR");
        List<PointOfInterest> gr = stored("GR");
        // Dropping the first entry gives the update something to download.
        gr.remove(0);
        mapper.writeValue(data("GR.json"), gr);
        // Byte snapshots of both files, to prove the failed run rewrote neither of them.
        byte[] json = Files.readAllBytes(data("GR.json").toPath());
        byte[] dictionary = Files.readAllBytes(data("Dictionary.json").toPath());
        // Routing HTTP through a local port where nothing listens makes every request fail.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");             // nothing answers there
        try {
            runUpdate(menu);
        } finally {
            // In finally, so the proxy settings are cleared and the servers restarted even when
            // the update throws.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Host.startServers();
        }
        assertArrayEquals(json, Files.readAllBytes(data("GR.json").toPath()));
        assertArrayEquals(dictionary, Files.readAllBytes(data("Dictionary.json").toPath()));
        assertFalse(completeBroadcast());
    }
}
