/*
 * Checks the favourites screen. Each test first marks lessons as favourites through
 * LessonListTest.sql, then builds FavoriteActivity. The shown helper waits until the grid holds
 * the expected number of cards. Titles, cards and the stored flag are read through
 * LessonListTest's helpers.
 */
package com.norrinia.app.listening_ee;

import static com.norrinia.app.listening_ee.LessonListTest.card;
import static com.norrinia.app.listening_ee.LessonListTest.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.ui.favorite.FavoriteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Favourites: a grid of three of the favourite lessons; un-hearting removes; none shows no_resources. */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavoriteTest {

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    @Test
    public void listsFavouritesInAGridOfThree() {
        // Marks lessons 2, 3 and 5; the titles must come back in that id order.
        LessonListTest.sql("update lesson set is_favorite = 1 where _id in (2, 3, 5)");
        RecyclerView list = shown(3);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("A Morning Routine, At the Airport, A Job Interview", titles(list));
    }

    @Test
    public void unheartingRemovesTheLesson() {
        LessonListTest.sql("update lesson set is_favorite = 1 where _id in (1, 4)");
        RecyclerView list = shown(2);
        // Finds the card by its title and taps its heart.
        card((Activity) list.getContext(), "At the Market").findViewById(R.id.img_love).performClick();
        assertTrue(Device.idleUntil(() -> list.getChildCount() == 1, 3000));
        assertEquals("Booking a Hotel", titles(list));
        // The stored flag of lesson 1 is cleared, not just its card.
        assertEquals(0, LessonListTest.favorite(1));
        assertEquals("Removed from favorites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsNoResourcesWithNone() {
        // Relies on no lesson being marked favourite in the fresh store.
        Activity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        View none = favorites.findViewById(R.id.no_resources);
        assertTrue(Device.idleUntil(() -> none.getVisibility() == View.VISIBLE, 3000));
    }

    private static RecyclerView shown(int count) {
        Activity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        RecyclerView list = favorites.findViewById(R.id.list_lesson_favorite);
        // Fails unless exactly count cards are bound within three seconds.
        assertTrue(Device.idleUntil(() -> list.getChildCount() == count, 3000));
        return list;
    }
}
