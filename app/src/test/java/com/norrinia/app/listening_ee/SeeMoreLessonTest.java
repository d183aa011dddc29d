/*
 * Follows the second group row's see more link and the last group's learn more link into
 * SeeMoreLessonActivity. The screen must list only that group's lessons vertically, and its hearts
 * and card taps must behave as on the lesson list. It reuses LessonListTest's open, rows, card,
 * titles, favorite and filled helpers.
 */
package com.norrinia.app.listening_ee;

import static com.norrinia.app.listening_ee.LessonListTest.card;
import static com.norrinia.app.listening_ee.LessonListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.lesson.SeeMoreLessonActivity;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** See more and learn more: one group's lessons in a vertical list, with hearts and taps. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SeeMoreLessonTest {

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    @Test
    public void seeMoreAndLearnMoreOpenThatGroupOnly() {
        Activity lessons = LessonListTest.open();
        // Row index 1 is the Travel group, whose two lessons the new screen is expected to show.
        LessonListTest.rows(lessons, 3).getChildAt(1).findViewById(R.id.see_more).performClick();
        Activity travel = Device.openNext(lessons);
        assertEquals(SeeMoreLessonActivity.class, travel.getClass());
        RecyclerView list = shown(travel, 2);
        assertEquals("At the Airport, Booking a Hotel", titles(list));
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        assertEquals("At the Airport", ((TextView) travel.findViewById(R.id.title_activity)).getText().toString());

        card(travel, "Booking a Hotel").findViewById(R.id.img_love).performClick();
        // Lesson id 4 is Booking a Hotel; here the column is read right after the click, with no
        // polling.
        assertEquals(1, LessonListTest.favorite(4));
        assertTrue(LessonListTest.filled(card(travel, "Booking a Hotel").findViewById(R.id.img_love)));
        assertEquals("Added to favorites", ShadowToast.getTextOfLatestToast());
        card(travel, "At the Airport").performClick();
        Intent intent = shadowOf(travel).getNextStartedActivity();
        assertEquals(PlayingActivity.class.getName(), intent.getComponent().getClassName());
        // Id 3 is At the Airport, as in LessonListTest, so both screens pass the same lesson to
        // the player.
        assertEquals(3, (int) ((Lesson) intent.getParcelableExtra("lesson")).getId());

        // The card is looked up in the original list activity, which is still alive; learn more on
        // the Work group's only card opens a list with one entry.
        card(lessons, "A Job Interview").findViewById(R.id.txt_learn_more).performClick();
        assertEquals("A Job Interview", titles(shown(Device.openNext(lessons), 1)));
    }

    private static RecyclerView shown(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.list_less_see_more);
        Device.idleUntil(() -> list.getChildCount() >= count, 5000);
        // The first wait ends as soon as count rows exist; the fixed half-second idle gives any
        // extra rows a chance to appear before the exact check below.
        Device.idleUntil(() -> false, 500);
        assertEquals(count, list.getChildCount());
        return list;
    }
}
