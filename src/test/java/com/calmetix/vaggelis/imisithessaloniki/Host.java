package com.calmetix.vaggelis.imisithessaloniki;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import com.calmetix.vaggelis.imisithessaloniki.core.LanguageChooser;
import com.calmetix.vaggelis.imisithessaloniki.core.mainactiviti;
import com.calmetix.vaggelis.imisithessaloniki.install.DataFetcher;

import java.io.File;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the device does for the app under Robolectric: the stand-in servers (reached through the
 * JVM's proxy setting), the main looper turning while background work finishes, and the
 * activities and services that the app starts being created in turn.
 */
public final class Host {

    private Host() {
    }

    /** Starts the stand-in of stubs/server once and points the JVM's HTTP proxy at it. */
    public static void startServers() {
        StandInServer.useAsProxy(StandInServer.start(0,
                new File(System.getProperty("standin.data", "stubs/server/data"))));
    }

    /** Gives the device a known location through the network provider, with the permission. */
    public static void locateAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
    }

    /** Takes the Wi-Fi and mobile networks away. */
    public static void disconnect() {
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    /**
     * From the language screen, as the splash screen opens it: picks the language, lets DataFetcher
     * get the data from the stand-in and returns the main menu it opens.
     */
    public static mainactiviti mainMenu(String language) {
        startServers();
        LanguageChooser chooser = Robolectric.buildActivity(LanguageChooser.class).setup().get();
        if (language.equals("GR"))
            chooser.greekSelected(null);
        else
            chooser.englishSelected(null);
        runNextService(DataFetcher.class);
        return openNext(mainactiviti.class, 60000);
    }

    /** Turns the main looper until the condition holds; fails after the timeout. */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    public static Intent nextActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and creates it. */
    public static <T extends Activity> T openNext(Class<T> type, long timeoutMs) {
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextActivity()) != null, timeoutMs);
        if (!next[0].getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("opened " + next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Runs the next service the app started, as the system would. */
    public static <S extends Service> S runNextService(Class<S> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("not started: " + type.getName());
        S service = Robolectric.buildService(type, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        return service;
    }
}
