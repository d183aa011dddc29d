/*
 * Downloads lesson 1 from the player against the local content server and checks the progress
 * text, the stored zip and folder, the offline URLs and the download icon. It also covers a
 * failing server path and no network. Then it tests two helpers directly: ZipExtractor refusing
 * entries that climb out of the target folder, and NetworkHelper's sample size and decoded bitmap
 * sizes. Each test boots the device and sets the gender, which chooses the audio file names.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.data.repository.SqliteLessonStore;
import app.util.NetworkHelper;
import app.util2.PemStorage;
import app.util2.ZipExtractor;
import com.androidnetworking.common.ANResponse;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.MediaMetaData;
import core.base.app.lib.util.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 6: a lesson downloaded from the player for offline use, its failures, and the helpers it rests on. */
@RunWith(AppRunner.class)
public class LessonDownloadTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        app = RuntimeEnvironment.getApplication();
        // With gender "girl", the downloaded audio is named like girl_lesson_1_1.mp3.
        PreferenceUtils.setGender(app, "girl");
    }

    private PlayingActivity openPlayer() {
        PlayingActivity player = Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.getCallingIntent(app,
                SqliteLessonStore.getInstance(app).getAllLessons().blockingFirst().get(0))).setup().get();
        Device.idleUntil(() -> !player.getMediaList().isEmpty(), 5000);
        return player;
    }

    private static int downloadIcon(PlayingActivity player) {
        // Reads which drawable resource the download button currently shows.
        return shadowOf(((ImageView) player.findViewById(R.id.btnDownload)).getDrawable()).getCreatedFromResId();
    }

    /** Taps download and waits for the outcome's toast; the overlay is hidden after. */
    private void download(PlayingActivity player, String toast) {
        player.findViewById(R.id.btnDownload).performClick();
        // Waits up to five seconds for the outcome's toast, then requires the overlay and its text
        // to be hidden on success and failure alike.
        assertTrue(Device.idleUntil(() -> ShadowToast.showedToast(toast), 5000));
        assertEquals(View.GONE, player.findViewById(R.id.overlap_download).getVisibility());
        assertEquals(View.GONE, player.txt_downloading.getVisibility());
    }

    @Test
    public void downloadedLessonPlaysFromThePhone() {
        PlayingActivity player = openPlayer();
        assertEquals(R.drawable.ic_download_enable, downloadIcon(player));
        List<String> shown = new ArrayList<>();
        player.txt_downloading.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) {
                // Records every progress text, prefixed "hidden " when it was set while the
                // overlay was not visible.
                shown.add((player.findViewById(R.id.overlap_download).getVisibility() == View.VISIBLE ? "" : "hidden ") + s);
            }
        });

        download(player, "Lesson downloaded.");

        // The final progress text must have been shown with the overlay visible.
        assertTrue(shown.toString(), shown.contains("Downloading… 100 %"));
        // Files land under .pem/lesson_1, and the zip is kept next to that folder.
        File lessonDir = new File(PemStorage.getPemDirectory(app), ".pem/lesson_1");
        assertTrue(new File(lessonDir.getPath() + ".zip").isFile());
        MediaMetaData playing = player.getMediaList().get(0);
        assertTrue(playing.isOffline());
        assertEquals(new File(lessonDir, "girl_lesson_1_1.mp3").getAbsolutePath(), playing.getMediaUrl());
        assertEquals(R.drawable.ic_download_disable, downloadIcon(player));

        // A new player for the same lesson must find every item offline with its file on disk, so
        // the state persists beyond the first activity.
        PlayingActivity again = openPlayer();
        for (MediaMetaData item : again.getMediaList()) {
            assertTrue(item.isOffline());
            assertTrue(new File(item.getMediaUrl()).isFile());
        }
        assertEquals(R.drawable.ic_download_disable, downloadIcon(again));
    }

    @Test
    public void zipMissingOnServerFailsAndLessonStaysOnline() {
        PlayingActivity player = openPlayer();
        String server = System.getProperty("cipher.server");
        // Points the base URL at a subpath the content server does not serve, so the download
        // fails; finally restores it for later tests in the JVM.
        System.setProperty("cipher.server", server + "missing/");
        try {
            download(player, "Download failed.");
        } finally {
            System.setProperty("cipher.server", server);
        }
        for (MediaMetaData item : player.getMediaList()) {
            assertFalse(item.isOffline());
            assertTrue(item.getMediaUrl().startsWith("http"));
        }
        // A failed download leaves no lesson folder behind.
        assertFalse(new File(PemStorage.getPemDirectory(app), ".pem/lesson_1").exists());
        assertEquals(R.drawable.ic_download_enable, downloadIcon(player));
    }

    @Test
    public void noNetworkToastsAndHidesOverlay() {
        PlayingActivity player = openPlayer();
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download(player, app.getString(R.string.message_internet_problem));
        assertFalse(player.getMediaList().get(0).isOffline());
    }

    @Test
    public void zipEntriesOutsideTheLessonFolderAreRefused() throws Exception {
        File base = app.getFilesDir();
        File zip = new File(base, "lesson_9.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("lesson_9/a.mp3"));
            out.write(1);
            out.putNextEntry(new ZipEntry("lesson_9/../lesson_9-b.mp3"));
            out.write(2);
        }
        assertFalse(ZipExtractor.unzip(zip.getPath(), new File(base, "lesson_9").getPath()));
        assertTrue(new File(base, "lesson_9/a.mp3").isFile());
        assertFalse(new File(base, "lesson_9-b.mp3").exists());
    }

    /** The size NetworkHelper decodes an 800x400 image to, for the requested box and scale type. */
    private static String decoded(int width, int height, ImageView.ScaleType scaleType) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 800x400 PNG held in memory, wrapped in a 200 OkHttp response.
        Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Response response = new Response.Builder().request(new Request.Builder().url("http://localhost/a.png").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("image/png"), png.toByteArray())).build();
        ANResponse<Bitmap> result = NetworkHelper.decodeBitmap(response, width, height, Bitmap.Config.ARGB_8888, scaleType);
        // ANResponse keeps the bitmap in a private field, read here by reflection.
        java.lang.reflect.Field field = ANResponse.class.getDeclaredField("result");
        field.setAccessible(true);
        Bitmap bitmap = (Bitmap) field.get(result);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void bitmapSizeRules() throws Exception {
        // The expected sample sizes: 4000x3000 into 1000x750 gives 4, a 3000 square into 1000
        // gives 2 rather than 3, and 4000x1000 into a 1000 square gives 1.
        assertEquals(4, NetworkHelper.calculateInSampleSize(4000, 3000, 1000, 750));
        assertEquals(2, NetworkHelper.calculateInSampleSize(3000, 3000, 1000, 1000));
        assertEquals(1, NetworkHelper.calculateInSampleSize(4000, 1000, 1000, 1000));
        // a 300x100 box: fit inside, fill (crop), stretch; then one side only, then full size
        assertEquals("200x100", decoded(300, 100, ImageView.ScaleType.CENTER_INSIDE));
        // Fill scales by the larger factor, max(300/800, 100/400) = 0.375, giving 300x150;
        // fit-inside uses 0.25, giving 200x100.
        assertEquals("300x150", decoded(300, 100, ImageView.ScaleType.CENTER_CROP));
        assertEquals("300x100", decoded(300, 100, ImageView.ScaleType.FIT_XY));
        // With only a height of 200, the ratio is kept: 400x200; with no box at all, the full
        // 800x400.
        assertEquals("400x200", decoded(0, 200, ImageView.ScaleType.CENTER_INSIDE));
        assertEquals("800x400", decoded(0, 0, ImageView.ScaleType.CENTER_INSIDE));
    }
}
