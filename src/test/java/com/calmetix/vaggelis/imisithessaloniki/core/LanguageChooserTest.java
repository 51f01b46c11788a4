/*
 * Robolectric tests of the language screen: choosing Greek or English, fetching data through the
 * DataFetcher service, storing JSON files in the offline data folder and opening the main menu.
 * Each test calls a LanguageChooser click handler directly, lets Host run the queued service and
 * open the next activity, then checks the singleton Rhodes for language, translator and points of
 * interest. State carries over in Rhodes and on disk, so tests that need a stored language first
 * reach the menu through Host.mainMenu. Failure cases send HTTP through a proxy port where nothing
 * answers, then clear those properties and call Host.startServers again in finally so later tests
 * can download.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.calmetix.vaggelis.imisithessaloniki.Host;
import com.calmetix.vaggelis.imisithessaloniki.install.DataFetcher;
import com.calmetix.vaggelis.imisithessaloniki.jsonMappingClasses.PointOfInterest;
import com.calmetix.vaggelis.imisithessaloniki.languages.English;
import com.calmetix.vaggelis.imisithessaloniki.languages.Greek;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LanguageChooserTest {

    /**
     * Resolves a name inside Rhodes' offline data folder, where the per-language JSON and
     * Dictionary.json are written.
     */
    private File data(String name) {
        return new File(Rhodes.getInstance().getOfflineData(), name);
    }

    /**
     * Linear search of the loaded POIs by exact title. It throws AssertionError carrying the title
     * when nothing matches, so callers never receive null.
     */
    private PointOfInterest byTitle(String title) {
        for (PointOfInterest p : Rhodes.getInstance().getPois())
            if (p.getPost_title().equals(title))
                return p;
        throw new AssertionError(title);
    }

    @Test
    public void greekOnAFreshInstallDownloadsStoresAndOpensTheMenu() throws Exception {
        // Servers must be running before the activity is built, since the fetch happens once Greek
        // is chosen.
        Host.startServers();
        LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
        // The handler is called with no view. The progress dialog must already be showing before
        // the fetch service runs.
        chooser.greekSelected(null);
        assertTrue(LanguageChooser.progressBar.isShowing());
        // Runs the DataFetcher the click queued, then waits up to 60 seconds for the main menu to
        // open.
        Host.runNextService(DataFetcher.class);
        Host.openNext(mainactiviti.class, 60000);

        assertFalse(LanguageChooser.progressBar.isShowing());
        assertEquals("GR", Rhodes.getInstance().getLang());
        assertTrue(Rhodes.getInstance().getTranslator() instanceof Greek);
        PointOfInterest tower = byTitle("Λευκός Πύργος");
        // Three photos were downloaded to local paths, and the first file is not empty.
        assertEquals(3, tower.getLocalPhotosUrl().size());
        assertTrue(new File(tower.getLocalPhotosUrl().get(0)).length() > 0);
        // Content reaches memory with its paragraph tags removed.
        assertFalse(tower.getPost_content().contains("<p>"));
        ObjectMapper mapper = new ObjectMapper();
        // GR.json on disk holds exactly as many entries as the in-memory list.
        assertEquals(Rhodes.getInstance().getPois().size(), mapper.readValue(data("GR.json"), PointOfInterest[].class).length);
        // Dictionary.json is keyed by the latitude and longitude strings joined with a comma, for
        // example "lat,lon", and maps each key to the list of local photo paths.
        HashMap<?, ?> dictionary = mapper.readValue(data("Dictionary.json"), HashMap.class);
        assertEquals(tower.getLocalPhotosUrl(), dictionary.get(tower.getCustom_fields().getLatitude() + "," + tower.getCustom_fields().getLongitude()));
    }

    @Test
    public void englishOnAFreshInstallGetsGreekFirstAndPhotosFromTheDictionary() {
        Host.mainMenu("EN");
        assertTrue(data("GR.json").exists());
        assertTrue(data("EN.json").exists());
        assertEquals("EN", Rhodes.getInstance().getLang());
        assertTrue(Rhodes.getInstance().getTranslator() instanceof English);
        PointOfInterest tower = byTitle("White Tower");
        assertEquals(3, tower.getLocalPhotosUrl().size());
        // The English tower's first photo is named after the Greek title with its space removed,
        // plus index 0. This shows that English photos are looked up through the dictionary built
        // from the Greek download.
        assertTrue(tower.getLocalPhotosUrl().get(0).endsWith("ΛευκόςΠύργος0.jpg"));
    }

    @Test
    public void aStoredLanguageLoadsOfflineWithoutDownloading() {
        Host.mainMenu("GR");
        int count = Rhodes.getInstance().getPois().size();
        // Empties the in-memory POIs and marks the language as English, so choosing Greek must
        // reload from the stored GR.json.
        Rhodes.getInstance().setPois(new ArrayList<PointOfInterest>(), "EN");
        Host.disconnect();
        System.setProperty("http.proxyPort", "1");            // any download would fail now
        try {
            LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
            chooser.greekSelected(null);
            // No progress bar appears because nothing is downloaded. The menu still opens, and the
            // count matches the first load.
            assertFalse(LanguageChooser.progressBar.isShowing());
            Host.runNextService(DataFetcher.class);
            Host.openNext(mainactiviti.class, 20000);
            assertEquals(count, Rhodes.getInstance().getPois().size());
            assertEquals("GR", Rhodes.getInstance().getLang());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Host.startServers();
        }
    }

    @Test
    public void noConnectionAndNoFileAsksForAConnection() throws InterruptedException {
        // With no connection and no stored file, English only shows a toast at first, with no
        // service and no activity started.
        Host.disconnect();
        LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
        chooser.englishSelected(null);
        assertEquals("Enable WiFi or GPRS", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(Host.nextActivity());
        // Sleeps past the delay, after which the wireless settings screen has been requested.
        Thread.sleep(3300);
        Intent settings = Host.nextActivity();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.getAction());
    }

    @Test
    public void aFailingServerShowsTheDownloadError() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");             // nothing answers there
        try {
            LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
            chooser.greekSelected(null);
            Host.runNextService(DataFetcher.class);
            // Waits up to 20 seconds for the newest dialog to be a DownloadError. The progress bar
            // must be hidden, and no GR.json may be written.
            Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadError, 20000);
            assertFalse(LanguageChooser.progressBar.isShowing());
            Dialog error = ShadowDialog.getLatestDialog();
            assertTrue(error.isShowing());
            assertFalse(data("GR.json").exists());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            Host.startServers();
        }
    }

    @Test
    public void aNewProcessReadsThePoisAndTranslatorFromTheStoredLanguage() {
        Host.mainMenu("EN");
        int count = Rhodes.getInstance().getPois().size();
        // what a new process has: nothing in memory
        ReflectionHelpers.setField(Rhodes.getInstance(), "pois", null);
        ReflectionHelpers.setField(Rhodes.getInstance(), "translator", null);
        ReflectionHelpers.setField(Rhodes.getInstance(), "lang", null);
        // With pois, translator and lang cleared, reading the POIs rebuilds everything from the
        // stored language. The English title and translator show that EN.json was used.
        assertEquals(count, Rhodes.getInstance().getPois().size());
        assertNotNull(byTitle("White Tower"));
        assertTrue(Rhodes.getInstance().getTranslator() instanceof English);

        // and one whose stored file is gone has no POIs rather than failing
        assertTrue(data("EN.json").delete());
        ReflectionHelpers.setField(Rhodes.getInstance(), "pois", null);
        // The level query then returns an empty list instead of throwing.
        assertTrue(Rhodes.getInstance().getPoiswithfirstLevel(1).isEmpty());
    }

    @Test
    public void anUnreadableStoredFileShowsTheDownloadError() throws Exception {
        Host.mainMenu("GR");
        // Leaves a truncated JSON array in GR.json, so the file exists but cannot be parsed.
        // Choosing Greek then shows DownloadError and opens nothing.
        Files.write(data("GR.json").toPath(), "[{".getBytes());
        LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
        chooser.greekSelected(null);
        Host.runNextService(DataFetcher.class);
        Host.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof DownloadError, 20000);
        assertNull(Host.nextActivity());
    }
}
