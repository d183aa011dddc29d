/*
 * Drives the lesson list under Robolectric against the sample course database. Each group must
 * become one row, and that row's horizontal list of lesson cards must be painted in the group's
 * colour. Hearts must write the is_favorite column and refill the card's icon, tapping a card must
 * start the player with that lesson, and drawer items must launch their screens. Tests reach the
 * list either through the splash chain (StartTest.start) or directly through open. The static
 * helpers rows, card, titles, filled, sql and favorite are also used by SeeMoreLessonTest and
 * SettingsTest, so changing their waits or return values changes those tests too.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.cuduapp.OurProductActivity;
import com.norrinia.app.listening_ee.data.local.DatabaseHelper;
import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.about.AboutActivity;
import com.norrinia.app.listening_ee.ui.custom.dialog.SettingGenderDialog;
import com.norrinia.app.listening_ee.ui.dialog.RatingDialog;
import com.norrinia.app.listening_ee.ui.favorite.FavoriteActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;

import core.common.app.lib.util.Tracker;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lesson list (LessonActivity) on the sample course: rows per group, hearts, taps, drawer. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LessonListTest {

    @Before
    public void setUp() throws Exception {
        // Every test begins from Device.boot; ratedAppShowsNoPrompt, for one, needs the first open
        // to show a fresh rating dialog.
        Device.boot();
    }

    @Test
    public void listsEveryGroupInItsColourTheLastToo() {
        Tracker.track(RuntimeEnvironment.getApplication(), 17);
        Activity lessons = StartTest.start();
        assertNotNull(lessons);
        assertEquals(LessonActivity.class, lessons.getClass());
        // rows waits until exactly three group rows are laid out, matching the three groups of the
        // sample course, and fails after five seconds.
        RecyclerView list = rows(lessons, 3);
        String[] colors = lessons.getResources().getStringArray(R.array.list_color);
        // Each expected string is the section header plus ": " plus that group's card titles
        // joined by ", ". The last group has one lesson, so it reads "Work: A Job Interview" with
        // no separator; that is the last row the test name refers to.
        String[] rows = {"Daily Life: At the Market, A Morning Routine", "Travel: At the Airport, Booking a Hotel", "Work: A Job Interview"};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            RecyclerView cards = row.findViewById(R.id.list_lesson);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.section_text)).getText() + ": " + titles(cards));
            for (int j = 0; j < cards.getChildCount(); j++) {
                // Every card in row i must carry the i-th entry of R.array.list_color, so group
                // 0's cards use colors[0] and group 2's use colors[2].
                assertEquals(Color.parseColor(colors[i]), ((ColorDrawable) cards.getChildAt(j).getBackground()).getColor());
            }
        }
        // The rating prompt, as PrefsHelper decides on a new phone.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratedAppShowsNoPrompt() {
        open();
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.btnSubmit).performClick();
        open();
        // After submit on the first prompt, the second open must show no new dialog; a new
        // RatingDialog would become the latest dialog and break this equality.
        assertEquals(rating, ShadowDialog.getLatestDialog());
    }

    @Test
    public void heartStoresStateAndThePlayersChangeReachesTheList() {
        Activity lessons = open();
        card(lessons, "At the Market").findViewById(R.id.img_love).performClick();
        // The heart is polled for up to three seconds, since the filled drawable can appear only
        // after further main-looper work; lesson id 1 is At the Market in the sample data.
        assertTrue(Device.idleUntil(() -> filled(card(lessons, "At the Market").findViewById(R.id.img_love)), 3000));
        assertEquals(1, favorite(1));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());

        card(lessons, "At the Airport").performClick();
        // peekNextStartedActivity leaves the intent in Robolectric's queue instead of removing it,
        // so it is still there for Device.openNext three lines down.
        Intent intent = shadowOf(lessons).peekNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        // The parcelled Lesson for At the Airport has id 3, the same id checked in the database at
        // the end of the test.
        assertEquals(3, (int) ((Lesson) intent.getParcelableExtra("lesson")).getId());
        Activity player = Device.openNext(lessons);
        // Once the player opens, the latest dialog must hold btn_make_default; it is answered
        // before waiting up to eight seconds for listContents to receive an adapter.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_make_default).performClick();
        RecyclerView contents = player.findViewById(R.id.listContents);
        assertTrue(Device.idleUntil(() -> contents.getAdapter() != null, 8000));
        // The love button is pressed in the player while the list activity is still alive behind
        // it. The filled heart on its At the Airport card shows the change reaching the list
        // without reopening it.
        player.findViewById(R.id.btnLove).performClick();
        assertTrue(Device.idleUntil(() -> filled(card(lessons, "At the Airport").findViewById(R.id.img_love)), 3000));
        assertEquals(1, favorite(3));
    }

    @Test
    public void drawerOpensEachItem() {
        Activity lessons = open();
        DrawerLayout drawer = lessons.findViewById(R.id.drawer_layout);
        // Each pair is a drawer label and what tapping it must produce. An activity intent is
        // matched by its class name, an intent without a component by its data string, and the one
        // item that opens a dialog by a Class object.
        Object[][] items = {{"Favorites", FavoriteActivity.class.getName()}, {"More apps", OurProductActivity.class.getName()},
                {"About", AboutActivity.class.getName()}, {"Rate the app", "market://details?id=com.norrinia.app.listening_ee"},
                {"Voice settings", SettingGenderDialog.class}};
        for (Object[] item : items) {
            // Opening without animation and then idling briefly makes the navigation rows present
            // before they are searched by text.
            drawer.openDrawer(GravityCompat.START, false);
            Device.idleUntil(() -> false, 100);
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches the label's TextView, and the click then goes to its
            // parent row rather than the text itself.
            drawer.findViewById(R.id.nav_view).findViewsWithText(found, (String) item[0], View.FIND_VIEWS_WITH_TEXT);
            ((View) found.get(0).getParent()).performClick();
            // The drawer's closing slide, which the app starts, ends at once here.
            drawer.closeDrawer(GravityCompat.START, false);
            // The short idle lets the handling posted by the drawer run before the started intent
            // or dialog is checked.
            Device.idleUntil(() -> false, 100);
            if (item[1] instanceof Class) {
                assertTrue(ShadowDialog.getLatestDialog() instanceof SettingGenderDialog);
            } else {
                // getNextStartedActivity removes the intent, so each pass of the loop sees only
                // the intent its own item started.
                Intent intent = shadowOf(lessons).getNextStartedActivity();
                // Activity intents are compared by component class name; the rate item's intent
                // has no component, so its data string is compared instead.
                assertEquals(item[1], intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString());
            }
        }
    }

    @Test
    public void singleGroupMakesOneRow() {
        // Putting every lesson in group 1 before the activity opens leaves one group holding all
        // five sample lessons.
        sql("update lesson set group_id = 1");
        RecyclerView list = rows(open(), 1);
        Device.idleUntil(() -> false, 500);
        assertEquals(1, list.getAdapter().getItemCount());
        // The count comes from the adapter, not getChildCount, because a horizontal list on a
        // 360dp-wide screen may lay out fewer than five cards.
        assertEquals(5, ((RecyclerView) list.getChildAt(0).findViewById(R.id.list_lesson)).getAdapter().getItemCount());
    }

    /**
     * Builds LessonActivity directly, skipping the splash chain, and runs it through create, start
     * and resume. Its data can arrive later, so callers wait through rows or card.
     */
    static Activity open() {
        return Robolectric.buildActivity(LessonActivity.class).setup().get();
    }

    /** Waits for the list to show the given number of group rows. */
    static RecyclerView rows(Activity lessons, int count) {
        RecyclerView list = lessons.findViewById(R.id.list_category);
        // The condition is equality, not "at least", so a list with extra rows times out, and
        // assertTrue turns the timeout into a failure.
        assertTrue(Device.idleUntil(() -> list.getChildCount() == count, 5000));
        return list;
    }

    /** The lesson card showing the title (its view in the list it belongs to). */
    static View card(Activity activity, String title) {
        ArrayList<View> found = new ArrayList<>();
        Device.idleUntil(() -> {
            activity.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
            // Only txt_lesson_title views are kept. This keeps other views with the same text from
            // being taken for a card, such as SeeMoreLessonActivity's title_activity, which also
            // reads "At the Airport".
            found.removeIf(view -> view.getId() != R.id.txt_lesson_title);
            return !found.isEmpty();
        }, 5000);
        // If nothing matched within five seconds, found is empty and get(0) throws, failing the
        // test here.
        View view = found.get(0);
        // Walks up from the title to the direct child of the nearest RecyclerView, which is the
        // card whose click and img_love the tests use. Inside a group row that RecyclerView is the
        // inner list_lesson, not list_category.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The titles of the lesson cards a list shows, in order. */
    static String titles(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Two cards give "At the Airport, Booking a Hotel"; only laid-out children are read,
            // so cards not on screen are left out.
            text.append(i == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(R.id.txt_lesson_title)).getText());
        }
        return text.toString();
    }

    static boolean filled(ImageView heart) {
        // Drawables inflated from one resource share a ConstantState, so equality means the
        // ImageView shows ic_love_filled, whatever drawable instance it holds.
        return heart.getDrawable().getConstantState()
                == ContextCompat.getDrawable(heart.getContext(), R.drawable.ic_love_filled).getConstantState();
    }

    /** Changes the phone's lesson database before the app reads it. */
    static void sql(String statement) {
        // A separate DatabaseHelper handle is opened and closed by try-with-resources around the
        // single statement. It has to run before open so the activity reads the changed rows.
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()) {
            db.execSQL(statement);
        }
    }

    /** The is_favorite column of the lesson in the database. */
    static int favorite(int lessonId) {
        // The id is bound as a parameter; moveToFirst must succeed, so an unknown id fails the
        // test instead of returning a default.
        try (SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
                Cursor c = db.rawQuery("select is_favorite from lesson where _id = ?", new String[] {String.valueOf(lessonId)})) {
            assertTrue(c.moveToFirst());
            return c.getInt(0);
        }
    }
}
