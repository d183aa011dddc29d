/*
 * Plays lessons through the real screens: each test opens the lesson list, taps a lesson's card to
 * start the player, then advances the main looper's clock so the shadow MediaPlayer plays in
 * simulated time. Checks cover paragraph highlighting, the time labels and slider, the play and
 * pause icons, the notification and its buttons, favourites, the hand-off to the exam, the voice
 * dialog and offline play. The helpers open and play store the list and the player in fields that
 * row, shown, button, card and assertHighlighted read, so one of them must run first. Expected
 * lengths are read from the same mp3 files that ContentServer serves.
 */
package com.norrinia.app.listening_ee.ui.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.data.repository.SqliteLessonStore;
import app.util2.PemStorage;
import com.mpatric.mp3agic.Mp3File;
import com.norrinia.app.listening_ee.AppRunner;
import com.norrinia.app.listening_ee.Device;
import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.ui.exam.DoExamActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.custom.widgets.Slider;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioPlayer;

import contentserver.ContentServer;
import core.base.app.lib.util.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The player, opened from the lesson list as a user does; MediaPlayer plays in the looper's time. */
@RunWith(AppRunner.class)
public class PlayerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private LessonActivity list;
    private PlayingActivity player;

    @Before
    public void setUp() throws Exception {
        Device.boot();
        // One player per process, as on a device: a new application gets a new one.
        java.lang.reflect.Field instance = AudioPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void playsALessonParagraphAfterParagraph() throws Exception {
        open("At the Market");
        // No voice was saved yet, so the voice dialog opens; making its preset choice the default
        // stores "girl".
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_make_default).performClick();
        Device.idleUntil(() -> player.currentMedia != null, 5000);
        idle(0);
        assertEquals("girl", PreferenceUtils.getGender(app));
        assertEquals("Paragraph 1", text(row(0), R.id.label_graph));
        assertEquals("Paragraph 2", text(row(1), R.id.label_graph));
        assertHighlighted(0);
        // The expected total is the first paragraph file's own length, formatted as minutes and
        // seconds.
        assertEquals(length("girl_lesson_1_1"), shown(R.id.slidepanel_time_total));
        assertTrue(shows(button(), R.drawable.ic_pause));
        assertNotNull(notification());

        idle(3500);
        // After 3500 ms the label shows whole seconds only, so 3.5 s reads "00:03"; the slider
        // holds milliseconds, so it must sit within 500 of 3000.
        assertEquals("00:03", shown(R.id.slidepanel_time_progress));
        assertEquals(3000, ((Slider) player.findViewById(R.id.audio_progress_control)).getValue(), 500);

        // By now the first paragraph's audio has ended, so the second row is highlighted and the
        // total changes to that file's length.
        idle(9000);
        assertHighlighted(1);
        assertEquals(length("girl_lesson_1_2"), shown(R.id.slidepanel_time_total));
        idle(10000);
        // Once the last paragraph ends, the player shows play again, resets the slider to 0 and
        // removes its notification.
        assertTrue(shows(button(), R.drawable.ic_play));
        assertEquals(0, ((Slider) player.findViewById(R.id.audio_progress_control)).getValue());
        assertNull(notification());
    }

    @Test
    public void onlineTheLengthIsThePlayersNotAFetchOfTheFile() throws Exception {
        // Every source reports 42000 ms, so "00:42" proves the total comes from the player and not
        // from reading the file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(42000, 0));
        play("At the Market");
        assertEquals("00:42", shown(R.id.slidepanel_time_total));
    }

    @Test
    public void controlsActOnTheParagraphsAndStopAtTheEnds() throws Exception {
        play("At the Market");
        View play = button();
        // Backward on the first paragraph stays on paragraph 0.
        player.findViewById(R.id.btn_backward).performClick();
        idle(1000);
        assertHighlighted(0);
        play.performClick();
        idle(2000);
        assertTrue(shows(play, R.drawable.ic_play));
        assertEquals(2, player.currentMedia.getPlayState());
        play.performClick();
        idle(1000);
        assertTrue(shows(play, R.drawable.ic_pause));
        assertEquals(3, player.currentMedia.getPlayState());

        Slider slider = player.findViewById(R.id.audio_progress_control);
        // Ten right-key presses on the slider must carry the position to at least 6000 ms.
        for (int i = 0; i < 10; i++) {
            slider.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        idle(1000);
        assertTrue(slider.getValue() >= 6000);

        player.findViewById(R.id.btn_forward).performClick();
        idle(1500);
        assertHighlighted(1);
        // Forward on the last paragraph does nothing: 1500 ms plus 1000 ms since the first forward
        // gives 2.5 s, which shows as "00:02", so playback neither restarted nor moved on.
        player.findViewById(R.id.btn_forward).performClick();
        idle(1000);
        assertHighlighted(1);
        assertEquals("00:02", shown(R.id.slidepanel_time_progress));

        // Each row has its own play button, and pressing it jumps to that paragraph.
        row(0).findViewById(R.id.btn_play).performClick();
        idle(1000);
        assertHighlighted(0);
    }

    @Test
    public void notificationButtonsReachThePlayer() throws Exception {
        play("At the Market");
        Notification shown = notification();
        // Tapping the notification opens the lesson list with the "openplayer" action.
        Intent content = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LessonActivity.class.getName(), content.getComponent().getClassName());
        assertEquals("openplayer", content.getAction());

        // As used here, action 1 toggles play and pause, 0 goes back a paragraph, 2 goes forward
        // (staying on the last one) and 3 stops.
        send(1);
        assertTrue(shows(button(), R.drawable.ic_play));
        send(1);
        assertTrue(shows(button(), R.drawable.ic_pause));
        send(0);
        assertHighlighted(0);
        send(2);
        assertHighlighted(1);
        send(2);
        assertHighlighted(1);
        send(0);
        assertHighlighted(0);
        send(3);
        assertNull(notification());
        // Stopping removes the notification and resets the total label to "00.00", written with a
        // dot.
        assertEquals("00.00", shown(R.id.slidepanel_time_total));
    }

    @Test
    public void heartStoresTheFavouriteAndTheListFollows() throws Exception {
        play("At the Market");
        ImageView heart = player.findViewById(R.id.btnLove);
        heart.performClick();
        idle(0);
        assertTrue(shows(heart, R.drawable.ic_love_filled));
        assertEquals(app.getString(R.string.toast_favorite_added), ShadowToast.getTextOfLatestToast());
        assertEquals("At the Market", SqliteLessonStore.getInstance(app).getFavoriteLessons().blockingFirst().get(0).getTitle());
        // The list updates its card after the database change, so the test polls for up to 3000
        // before checking it.
        Device.idleUntil(() -> shows(card("At the Market").findViewById(R.id.img_love), R.drawable.ic_love_filled), 3000);
        assertTrue(shows(card("At the Market").findViewById(R.id.img_love), R.drawable.ic_love_filled));
        heart.performClick();
        idle(0);
        assertTrue(shows(heart, R.drawable.ic_love_normal));
        assertEquals(app.getString(R.string.toast_favorite_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goTestClosesThePlayerAndOpensTheExam() throws Exception {
        play("At the Market");
        player.findViewById(R.id.btnGoTest).performClick();
        idle(0);
        // Going to the test stops playback, which removes the notification, and passes the lesson
        // to the exam as the "lesson" extra.
        assertNull(notification());
        Intent exam = shadowOf(player).getNextStartedActivity();
        assertEquals(DoExamActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals("At the Market", ((com.norrinia.app.listening_ee.data.model.Lesson) exam.getParcelableExtra("lesson")).getTitle());
    }

    @Test
    public void offlineWithoutTheFilesThePlayerCloses() throws Exception {
        PreferenceUtils.setGender(app, "girl");
        // Clearing the active network makes the player treat the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open("At the Market");
        Device.idleUntil(player::isFinishing, 3000);
        assertTrue(player.isFinishing());
        // With no network and no downloaded files, the player closes and shows the
        // internet-problem message.
        assertEquals(app.getString(R.string.message_internet_problem), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineADownloadedLessonPlaysFromItsFiles() throws Exception {
        // The lesson's two paragraph files are copied to where the player looks for downloads, so
        // offline play finds them.
        File lessonDir = new File(PemStorage.getPemDirectory(app), ".pem/lesson_1");
        lessonDir.mkdirs();
        for (String name : new String[] {"girl_lesson_1_1.mp3", "girl_lesson_1_2.mp3"}) {
            Files.copy(new File(ContentServer.contentDir(), "audio/" + name).toPath(), new File(lessonDir, name).toPath());
        }
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        play("At the Market");
        assertEquals(app.getString(R.string.message_playing_offline), ShadowToast.getTextOfLatestToast());
        // Offline, the media URL is the local file's path, not a server address.
        assertEquals(new File(lessonDir, "girl_lesson_1_1.mp3").getPath(), player.currentMedia.getMediaUrl());
        idle(2500);
        assertEquals("00:02", shown(R.id.slidepanel_time_progress));
        assertEquals(length("girl_lesson_1_1"), shown(R.id.slidepanel_time_total));
    }

    @Test
    public void voiceDialogLeftWithNoChoiceClosesThePlayer() throws Exception {
        open("At the Market");
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.cb_male).getParent()).clearCheck();
        dialog.onBackPressed();
        idle(0);
        assertTrue(player.isFinishing());
        assertEquals(app.getString(R.string.message_choose_voice_default), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the lesson list and taps the lesson's card. */
    private void open(String title) {
        list = Robolectric.buildActivity(LessonActivity.class).setup().get();
        // The lesson cards load after the list opens, so the test polls until the card exists.
        Device.idleUntil(() -> card(title) != null, 8000);
        card(title).performClick();
        player = (PlayingActivity) Device.openNext(list);
    }

    /** Opens the lesson with a voice already chosen, and lets it start. */
    private void play(String title) {
        PreferenceUtils.setGender(app, "girl");
        open(title);
        Device.idleUntil(() -> player.currentMedia != null, 5000);
        idle(0);
    }

    /**
     * Finds the first view showing the title and climbs to the nearest parent that handles clicks;
     * it returns null if the title is not shown yet, which lets open() poll.
     */
    private View card(String title) {
        ArrayList<View> found = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        View view = found.isEmpty() ? null : found.get(0);
        while (view != null && !view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Presses the notification's button, as the system would send its broadcast. */
    private void send(int button) throws Exception {
        // Sending the action's PendingIntent is what the system does when the button is pressed;
        // the 1000 ms idle lets the player react.
        notification().actions[button].actionIntent.send();
        idle(1000);
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 1; this is null once the player cancels it.
        return shadowOf(manager).getNotification(1);
    }

    /** The player's own play button (each paragraph row has one under the same id). */
    private View button() {
        // A plain findViewById could return a row's play button, so the search starts from the
        // parent of the backward button instead.
        return ((View) player.findViewById(R.id.btn_backward).getParent()).findViewById(R.id.btn_play);
    }

    private View row(int position) {
        RecyclerView rows = player.findViewById(R.id.listContents);
        // This gives a null holder, and so throws, if that row has not been laid out.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks both rows: only the given position has the accent colour, and the other keeps the
     * normal text colour.
     */
    private void assertHighlighted(int position) {
        for (int i = 0; i < 2; i++) {
            TextView content = row(i).findViewById(R.id.content);
            int colour = ContextCompat.getColor(app, i == position ? R.color.colorAccent : R.color.text_color);
            assertEquals("row " + i, colour, content.getCurrentTextColor());
        }
    }

    private boolean shows(View view, int drawable) {
        // Drawables loaded from one resource share a constant state, so comparing those tells
        // which icon a view shows.
        return ((ImageView) view).getDrawable().getConstantState() == ContextCompat.getDrawable(app, drawable).getConstantState();
    }

    private String shown(int id) {
        return text(player.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String length(String audio) throws Exception {
        File file = new File(ContentServer.contentDir(), "audio/" + audio + ".mp3");
        // The length is truncated to whole seconds and formatted, so a 12.4 s file gives "00:12".
        return DateUtils.formatElapsedTime(new Mp3File(file.getPath()).getLengthInMilliseconds() / 1000);
    }

    /** Runs the main looper, then lets the given time pass on it. */
    private static void idle(long millis) {
        // Tasks already due run first, so anything they start is running before the clock moves
        // on.
        Device.idleUntil(() -> true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
