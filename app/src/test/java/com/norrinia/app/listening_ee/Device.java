/*
 * Static helpers for the start run and the tests, all driving Robolectric's main looper from the
 * test thread. boot runs before activities are built in each test: it installs the provider and
 * the media length source and resets singletons left by the previous test. idleUntil is the
 * polling loop that callers wrap around answerPermissions and openNext. texts and picture read a
 * window's view tree for printing and for saving as an image.
 */
package com.norrinia.app.listening_ee;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mpatric.mp3agic.Mp3File;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.function.BooleanSupplier;

import app.data.repository.SqliteLessonStore;

import contentserver.ContentServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a device under Robolectric, for the start and the tests: the content server
 * stand-in, the providers a device creates, the media a device's MediaPlayer plays, a user's answer
 * to a permission prompt, and the screens the app opens.
 */
public final class Device {

    /**
     * The last prompt already answered; the shadow keeps returning its latest request, so
     * comparing against this makes each request answered once. It is static, so it carries across
     * tests in the JVM.
     */
    private static ShadowActivity.PermissionsRequest answered;

    private Device() {
    }

    /** Starts the content server once per JVM and points the cipher stand-in's setting at it. */
    public static void boot() throws java.io.IOException {
        // The system property serves both as the once-per-JVM flag and as the address the app's
        // code reads; LessonDownloadTest changes it briefly and restores it.
        if (System.getProperty("cipher.server") == null) {
            ContentServer server = ContentServer.start();
            System.setProperty("cipher.server", server.baseUrl());
        }
        // Registers the provider under the package name plus ".com.squareup.picasso", the
        // authority a device would have created from the manifest.
        Robolectric.setupContentProvider(PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        // Every data source given to a MediaPlayer gets its duration from mediaInfo below.
        ShadowMediaPlayer.setMediaInfoProvider(Device::mediaInfo);
        // A new phone per test: the lesson store is a process-wide singleton holding the first context,
        // and a click debounced at the end of an earlier test never had its main-looper task run.
        try {
            java.lang.reflect.Field store = SqliteLessonStore.class.getDeclaredField("instance");
            store.setAccessible(true);
            store.set(null, null);
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A device's MediaPlayer knows the length of the file or URL it is given: read it from the MP3. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            // DataSource keeps its string only in a private field, read here by reflection.
            java.lang.reflect.Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            String path = (String) field.get(source);
            File file = path.startsWith("http") ? new File(ContentServer.contentDir(), URI.create(path).getPath()) : new File(path);
            // The MP3's length in milliseconds, cast to int, becomes the duration, with no
            // preparation delay.
            return new ShadowMediaPlayer.MediaInfo((int) new Mp3File(file.getPath()).getLengthInMilliseconds(), 0);
        } catch (Exception e) {
            // A file that cannot be found or read as MP3 fails loudly, naming the source.
            throw new IllegalStateException("no media for " + source, e);
        }
    }

    /** Runs the main looper until the condition holds, letting background work finish between runs. */
    public static boolean idleUntil(BooleanSupplier condition, long millis) {
        // The looper is idled before the first check, so even a zero wait checks the condition
        // once; callers pass a condition that never holds to get a plain fixed wait.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // Returns false on timeout, leaving callers to assert on it or ignore it.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                // Sleeping between passes gives background threads time to post their results to
                // the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Answers the activity's last permission prompt as a user who allows (or denies) it. */
    public static boolean answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // No prompt yet, or the same prompt as last time, returns false, so polling callers answer
        // each prompt once.
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        // One result per requested permission, all granted or all denied together.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) {
            // Granting at application level makes later permission checks succeed, not just this
            // callback.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // The result is delivered straight to the activity, as the system would deliver it after
        // the user's answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** Opens the activity that the given one started, as the system would, or returns null. */
    public static Activity openNext(Activity from) {
        // Takes the next started intent from the shadow's queue, so each started activity is
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent that names no component class cannot be built here and counts as nothing
        // opened.
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Builds the activity with the starting intent, so its extras are seen, and setup()
            // takes it through create, start and resume.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the screen, in order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Texts are joined depth-first with " | ", e.g. "Title | Skip"; empty TextViews are
            // left out.
            out.append(out.length() > 0 ? " | " : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (needs the native graphics mode). */
    public static File picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // These sizes match the 360x640 mdpi qualifiers of the start, where one dp is one pixel.
        int width = 360, height = 640;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
