/*
 * Checks the drawer's voice setting, rate and about items, and the three outcomes of the rating
 * dialog on the lesson list. nav picks drawer items through the navigation menu. firstLesson loads
 * a lesson from the repository so the player can be started. asksAgain compares shown-dialog
 * counts across a second open of the list to tell whether the rating prompt returns.
 * SleepTimerTest also uses nav and firstLesson.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioPlayer;

import app.common.base.core.util.UserPrefs;
import app.data.repository.Callback;
import app.data.repository.LessonRepository;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The drawer's voice setting, rate and about items, and the rating dialog on the lesson list. */
@RunWith(AppRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built from the running package name, so the expected store link follows whatever package the
     * app is built with.
     */
    private final String store = "market://details?id=" + app.getPackageName();

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    /** Picks a drawer item; the drawer's close (an animation on a device) then ends at once. */
    public static void nav(Activity activity, int item) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Idling the main looper for a second first lets work posted during activity start finish
        // before the drawer is used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performIdentifierAction goes through the navigation view's item-selected listener, as a
        // tap would, without looking up the row views.
        drawer.openDrawer(GravityCompat.START, false);
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        drawer.closeDrawer(GravityCompat.START, false);
    }

    static Lesson firstLesson() {
        List<Lesson> all = new ArrayList<>();
        // The list is filled only inside onSuccess, and error leaves it empty; if loading fails,
        // the five-second wait runs out and get(0) throws.
        new LessonRepository(RuntimeEnvironment.getApplication()).getAllLessons(new Callback<List<Lesson>>() {
            @Override public void onSuccess(List<Lesson> data) { all.addAll(data); }
            @Override public void error() { }
        });
        Device.idleUntil(() -> !all.isEmpty(), 5000);
        return all.get(0);
    }

    /** Opens the lesson list again: whether it shows the rating dialog once more. */
    private static boolean asksAgain() {
        // Every dialog shown so far is counted, so a later open that shows the rating dialog
        // raises the count by one.
        int shown = ShadowDialog.getShownDialogs().size();
        LessonListTest.open();
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    @Test
    public void voiceChosenInSettingIsKeptAndPlayed() {
        Activity lessons = LessonListTest.open();
        nav(lessons, R.id.nav_setting);
        Dialog voice = ShadowDialog.getLatestDialog();
        // The male radio button is picked, then btn_make_default closes the dialog and must store
        // the value "man".
        voice.findViewById(R.id.cb_male).performClick();
        voice.findViewById(R.id.btn_make_default).performClick();
        assertFalse(voice.isShowing());
        assertEquals("man", UserPrefs.getGender(app));
        nav(lessons, R.id.nav_setting);
        // Reopening the setting must restore the saved choice into its radio button.
        assertTrue(((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.cb_male)).isChecked());

        // The player is launched on the first lesson once the voice is saved; the AudioPlayer
        // instance is polled until it plays.
        Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.getCallingIntent(app, firstLesson())).setup();
        AudioPlayer player = AudioPlayer.getInstance(app);
        assertTrue(Device.idleUntil(player::isPlaying, 5000));
        // The media URL's file name must start with the chosen voice, here man_, so a different
        // setting would play a different file.
        assertTrue(player.getCurrentMedia().getMediaUrl().endsWith("/audio/man_lesson_1_1.mp3"));
    }

    @Test
    public void highRatingMarksRatedAndOpensStore() {
        Activity lessons = LessonListTest.open();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(4);
        // Setting four stars alone, with no submit tap, must close the dialog and start the store
        // intent; asksAgain then shows the rating was recorded.
        assertFalse(rating.isShowing());
        assertEquals(store, shadowOf(lessons).getNextStartedActivity().getDataString());
        assertFalse(asksAgain());
    }

    @Test
    public void lowRatingAsksForFeedback() {
        LessonListTest.open();
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.rating)).setRating(2);
        // Two stars switch the dialog from step_one to the step_two feedback form; step_one
        // becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, rating.findViewById(R.id.step_one).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.step_two).getVisibility());
        rating.findViewById(R.id.btnSubmit).performClick();
        assertFalse(rating.isShowing());
        // After feedback is submitted the prompt must not return, the same result as a high
        // rating.
        assertFalse(asksAgain());
    }

    @Test
    public void laterClosesAndAsksAgainNextTime() {
        LessonListTest.open();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnLater).performClick();
        assertFalse(rating.isShowing());
        // Later only closes the dialog, so the next open of the list shows it again.
        assertTrue(asksAgain());
    }

    @Test
    public void drawerRateOpensStorePage() {
        Activity lessons = LessonListTest.open();
        nav(lessons, R.id.nav_rate_app);
        assertEquals(store, shadowOf(lessons).getNextStartedActivity().getDataString());
    }

    @Test
    public void aboutPageShowsTheAppAndItsLinks() {
        Activity lessons = LessonListTest.open();
        nav(lessons, R.id.nav_about);
        Activity about = Device.openNext(lessons);
        // The expected value lists the screen's texts in order, separated by " | "; the contact
        // address appears twice in it.
        assertEquals("About | Group Development | English Listening | English Listening | contact@developer.example | Rate the app"
                + " | Version 1.0 | http://www.developer.example/ | Like us on Facebook | contact@developer.example",
                Device.texts(about.getWindow().getDecorView()));
        ArrayList<View> found = new ArrayList<>();
        // get(0) takes the first of the two contact matches, and the click goes to its parent row.
        about.getWindow().getDecorView().findViewsWithText(found, "contact@developer.example", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, so the address, subject and
        // body are read from that inner intent.
        Intent mail = shadowOf(about).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:contact@developer.example", mail.getDataString());
        assertEquals("English Listening - Android 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Device Name: "));
        // findViewsWithText adds to found without clearing it, so the earlier contact matches are
        // still there and the new Rate the app match is the last element.
        about.getWindow().getDecorView().findViewsWithText(found, "Rate the app", View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(found.size() - 1).getParent()).performClick();
        assertEquals(store, shadowOf(about).getNextStartedActivity().getDataString());
    }
}
