/*
 * Robolectric tests of the launcher SplashScreen. It copies the tile archive into osmdroid's
 * folder and, no sooner than two seconds after launch, opens LanguageChooser once; pressing back
 * before then leaves neither the archive nor a launch. launch() deletes the archive and starts the
 * activity from the package's own launch intent, so every test also confirms SplashScreen is the
 * launcher.
 */
package com.calmetix.vaggelis.imisithessaloniki.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calmetix.vaggelis.imisithessaloniki.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.tileprovider.constants.OpenStreetMapTileProviderConstants;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    /** Where osmdroid's archive provider looks for tile archives. */
    private static File archive() {
        return new File(OpenStreetMapTileProviderConstants.OSMDROID_PATH, "kentrikimak.zip");
    }

    private ActivityController<SplashScreen> launch() {
        archive().delete();             // the folder outlives a test here, as on a device
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The package's launch intent must name SplashScreen.
        assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup();
    }

    @Test
    public void copiesTheTilesAndOpensTheLanguageScreenAfterTwoSeconds() {
        long start = System.currentTimeMillis();
        ActivityController<SplashScreen> splash = launch();
        LanguageChooser chooser = Host.openNext(LanguageChooser.class, 5000);
        // At least 2000 ms pass before the chooser opens. The splash then finishes itself and
        // leaves a non-empty archive.
        assertTrue(System.currentTimeMillis() - start >= 2000);
        assertTrue(splash.get().isFinishing());
        assertTrue(archive().length() > 0);
    }

    @Test
    public void turningTheScreenOpensTheLanguageScreenOnce() throws InterruptedException {
        // Recreating the activity mimics a rotation. After one chooser opens, a further 2.5
        // seconds and a drained queue must bring no second launch.
        launch().recreate();
        Host.openNext(LanguageChooser.class, 5000);
        Thread.sleep(2500);
        Host.idleUntil(() -> true, 0);
        assertNull(Host.nextActivity());
    }

    @Test
    public void backBeforeTwoSecondsOpensNothing() throws InterruptedException {
        ActivityController<SplashScreen> splash = launch();
        // Back finishes the splash before its delay ends.
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // Sleeps past the two-second delay and drains pending work with a condition that is true
        // at once. Any delayed launch or copy would show up here.
        Thread.sleep(2500);
        Host.idleUntil(() -> true, 0);
        assertNull(Host.nextActivity());
        assertFalse(archive().exists());
    }
}
