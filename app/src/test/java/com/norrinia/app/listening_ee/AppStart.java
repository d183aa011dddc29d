/*
 * Drives one end-to-end run. Saved storage is copied into the app's data folder, then a loop
 * prints and saves each activity, applies the next scripted tap and polls for a permission prompt
 * or a newly started activity. The tap list is used front to back across all screens. Device
 * supplies the looper idling, the prompt answers and the activity launches. After the last screen
 * the storage is copied back, so the next run resumes from where this one ended.
 */
package com.norrinia.app.listening_ee;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.norrinia.app.listening_ee.ui.SplashActivity;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: runs the app as a device would. The phone's storage (preferences, database, files)
 * is kept in target/device between runs; the app is created by Robolectric, SplashActivity is
 * launched, the storage permission is allowed, the buttons named in -Dtaps (the person's taps,
 * in order, e.g. -Dtaps=Skip) are tapped when they show, and each screen the app opens is followed, named,
 * its texts printed and its picture saved under target/screens.
 */
@RunWith(AppRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    private static final Path PHONE = Paths.get("target/device");

    /**
     * With no property, "".split(",") yields [""], which start() removes; "-Dtaps=Skip,Next"
     * yields [Skip, Next], consumed in that order.
     */
    private final List<String> taps = new ArrayList<>(Arrays.asList(System.getProperty("taps", "").split(",")));

    @Test
    public void start() throws Exception {
        // Reuses or creates the temp folder named for the package's data directory and seeds it
        // before Device.boot. With lazy application loading, the app is created only when boot
        // first asks for it, so the copied preferences and database are already in place.
        Path dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norrinia.app.listening_ee-dataDir");
        copy(PHONE, dataDir);
        taps.remove("");
        Device.boot();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int shown = 0;
        // Stops when no further activity starts within the wait, or after ten screens, so an app
        // that loops between screens cannot keep the run going forever.
        while (screen != null && shown < 10) {
            Activity current = screen;
            show(current, ++shown);
            tap(current);
            // A one-element array lets the lambda hand back the activity it found, since captured
            // locals must be effectively final.
            Activity[] next = new Activity[1];
            // Each polling pass answers a prompt at most once (answerPermissions ignores one it
            // has already handled), then takes any activity the current one started; waits up to
            // eight seconds.
            Device.idleUntil(() -> {
                if (Device.answerPermissions(current, true)) {
                    System.out.println("PERMISSION: allowed");
                }
                next[0] = Device.openNext(current);
                return next[0] != null;
            }, 8000);
            screen = next[0];
        }
        // A fixed half-second of looper idling, with a condition that never holds, lets queued
        // writes finish before the storage is copied back.
        Device.idleUntil(() -> false, 500);
        copy(dataDir, PHONE);
    }

    /** Taps the next of the buttons the person running the start named in -Dtaps, if it shows. */
    private void tap(Activity activity) {
        // Once every named tap has been used, screens are only shown.
        if (taps.isEmpty()) {
            return;
        }
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the name, ignoring case, so
        // "skip" also finds a "SKIP" button.
        activity.getWindow().getDecorView().findViewsWithText(found, taps.get(0), View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            // Only a visible, clickable match uses up the name; if none shows, the name stays at
            // the head of the list for the next screen.
            if (view.isShown() && view.isClickable()) {
                System.out.println("TAP: " + taps.remove(0));
                view.performClick();
                return;
            }
        }
    }

    private static void show(Activity activity, int index) throws Exception {
        // Polls until the screen's texts have stayed the same for over a second, or six seconds
        // pass, so the loaded content is what gets printed and drawn.
        String[] seen = {""};
        long[] since = {System.currentTimeMillis()};
        Device.idleUntil(() -> {
            String now = Device.texts(activity.getWindow().getDecorView());
            if (!now.equals(seen[0])) {
                seen[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 1000;
        }, 6000);
        String name = activity.getClass().getSimpleName();
        System.out.println("SCREEN " + index + ": " + name);
        System.out.println("  texts: " + Device.texts(activity.getWindow().getDecorView()));
        // The latest dialog may belong to an earlier screen; its texts are printed only while it
        // is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  dialog: " + Device.texts(dialog.getWindow().getDecorView()));
        }
        // The file name pairs the screen's order with its class, e.g. "1-SplashActivity".
        System.out.println("  picture: " + Device.picture(activity, index + "-" + name));
    }

    private static void copy(Path from, Path to) throws IOException {
        // On a first run there is no saved storage yet, so nothing is copied and the app starts
        // empty.
        if (!Files.isDirectory(from)) {
            return;
        }
        // Natural path order puts each directory before its contents, so the directories exist
        // before any file is copied into them.
        try (Stream<Path> files = Files.walk(from).sorted(Comparator.naturalOrder())) {
            for (Path source : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(source).toString());
                if (Files.isDirectory(source)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
