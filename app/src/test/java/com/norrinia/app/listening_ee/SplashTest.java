/*
 * Covers SplashActivity's branches away from a plain start. A newer version code on the content
 * server forces an update dialog; unreachable or empty content still leads to the tutorial; no
 * active network skips both requests; a storage denial offers quit or app settings. serve writes a
 * fresh folder, starts a ContentServer on it and points the app there through system properties.
 * setUp snapshots every system property, and tearDown restores them and stops the server, so no
 * test's settings reach the next.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.norrinia.app.listening_ee.ui.SplashActivity;
import com.norrinia.app.listening_ee.ui.tutorial.TutorialActivity;

import contentserver.ContentServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** SplashActivity's branches: update dialog, failed requests, empty news, offline, denied storage. */
@RunWith(AppRunner.class)
public class SplashTest {

    private Properties saved;
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // The properties are cloned because the setProperty calls below change the live Properties
        // object; keeping a reference would save nothing.
        saved = (Properties) System.getProperties().clone();
    }

    @After
    public void tearDown() {
        System.setProperties(saved);
        // server stays null in tests that never call serve.
        if (server != null) {
            server.stop();
        }
    }

    /** Points the app at a second content server whose folder has just this version file and news list. */
    private void serve(int versionCode, String news) throws Exception {
        File dir = Files.createTempDirectory("content").toFile();
        new File(dir, "versions").mkdir();
        // The version file is named after the package; serve(2) leads to the update dialog below,
        // while serve(1) goes straight on to the tutorial.
        Files.write(new File(dir, "versions/com.norrinia.app.listening_ee.json").toPath(), ("{\"version_code\": " + versionCode + "}").getBytes());
        Files.write(new File(dir, "news.json").toPath(), news.getBytes());
        System.setProperty("content.dir", dir.getPath());
        // The port is 0, so the address is read back from baseUrl instead of being fixed.
        System.setProperty("content.port", "0");
        server = ContentServer.start();
        System.setProperty("cipher.server", server.baseUrl());
    }

    private static AlertDialog shownDialog() {
        // Polls for up to eight seconds because the dialog appears only after the splash has heard
        // back from the server.
        Device.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 8000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a dialog button; the dialog hands the tap on through the main looper. */
    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        Device.idleUntil(() -> true, 0);
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        serve(2, "[]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = shownDialog();
        // The update dialog is not cancelable, so it cannot be dismissed without choosing a
        // button.
        assertFalse(shadowOf(dialog).isCancelable());
        tap(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.norrinia.app.listening_ee&hl=en", store.getDataString());
        // The positive button opens the store page with ACTION_VIEW and finishes the splash; no
        // storage permission was requested on this path.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getLastRequestedPermission());

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A second splash is built because the first has finished; the negative button only
        // finishes and starts nothing.
        tap(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void failedRequestsStillOpenNextScreen() throws Exception {
        // Binding port 0 reserves a free port, and closing it when the try ends leaves an address
        // that refuses connections, so every request fails.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("cipher.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertTrue(StartTest.start() instanceof TutorialActivity);
    }

    @Test
    public void emptyNewsStillOpensNextScreen() throws Exception {
        serve(1, "[]");
        assertTrue(StartTest.start() instanceof TutorialActivity);
    }

    @Test
    public void offlineSkipsVersionCheckAndNews() throws Exception {
        serve(2, "[]");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the update dialog must never appear, even though serve(2)
        // would otherwise cause it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(StartTest.start() instanceof TutorialActivity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Launches SplashActivity, denies storage when asked and returns the dialog that follows. */
    private static AlertDialog denied(SplashActivity splash) {
        // Storage is denied as soon as the request appears; clearing started activities drops
        // anything launched earlier, so later checks see only the dialog button's intent.
        Device.idleUntil(() -> Device.answerPermissions(splash, false), 8000);
        shadowOf(splash).clearNextStartedActivities();
        return shownDialog();
    }

    @Test
    public void deniedStorageShowsQuitOrSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = denied(splash);
        assertEquals(splash.getString(R.string.title_storage_permission), shadowOf(dialog).getTitle().toString());
        tap(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The positive button must open this package's details page in system settings, and the
        // splash finishes as well.
        tap(denied(again), AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(again).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.norrinia.app.listening_ee", settings.getDataString());
        assertTrue(again.isFinishing());
    }
}
