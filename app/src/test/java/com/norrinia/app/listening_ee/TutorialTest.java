/*
 * Walks TutorialActivity from its first page to done. During a drag the pager background and
 * status bar must blend between page colours. Each of the five pages must show its own image, and
 * previous, skip and next must change with the position. The final next marks the tutorial as seen
 * and opens the lesson list.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util2.Prefs;

import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.tutorial.TutorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppRunner.class)
public class TutorialTest {

    @Test
    public void pagesThroughFiveImagesToDoneAndOpensLessonList() throws Exception {
        Device.boot();
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager_tutorial);
        TextView skip = activity.findViewById(R.id.btn_skip);
        TextView previous = activity.findViewById(R.id.btn_previous);
        TextView next = activity.findViewById(R.id.btn_next);
        // Waits until the pager has attached a page view, so colours and widths are read after
        // layout.
        Device.idleUntil(() -> pager.getChildCount() > 0, 2000);

        // At rest the pager shows the first page's colour; a quarter swipe blends a quarter toward the second's.
        assertEquals(ContextCompat.getColor(activity, R.color.bg_tutorial_1), ((ColorDrawable) pager.getBackground()).getColor());
        pager.beginFakeDrag();
        // A negative offset drags toward the second page by a quarter of the width, giving the
        // blended colour asserted below.
        pager.fakeDragBy(-pager.getWidth() / 4f);
        assertEquals(Color.rgb(42, 82, 182), ((ColorDrawable) pager.getBackground()).getColor());
        // The status bar must show the same blended colour as the pager background.
        assertEquals(Color.rgb(42, 82, 182), activity.getWindow().getStatusBarColor());
        // Dragging back by the same amount returns to page 0 before endFakeDrag, so the page loop
        // starts at position 0.
        pager.fakeDragBy(pager.getWidth() / 4f);
        pager.endFakeDrag();

        int[] images = {R.drawable.img_tutorial_timer_1, R.drawable.img_tutorial_timer_2, R.drawable.img_tutorial_timer_3,
                R.drawable.img_tutorial_timer_4, R.drawable.img_tutorial_timer_5};
        for (int page = 0; page < images.length; page++) {
            // The idle lets the page change started by the previous next click settle before the
            // position is read.
            Device.idleUntil(() -> false, 50);
            assertEquals(page, pager.getCurrentItem());
            // instantiateItem for a page the adapter already holds returns that page's fragment,
            // whose view holds img_tutorial.
            ImageView image = ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.img_tutorial);
            assertEquals(images[page], shadowOf(image.getDrawable()).getCreatedFromResId());
            // Previous is hidden only on page 0, and skip only on the last page, 4, where next
            // reads done instead of next.
            assertEquals(page == 0 ? View.INVISIBLE : View.VISIBLE, previous.getVisibility());
            assertEquals(page == 4 ? View.INVISIBLE : View.VISIBLE, skip.getVisibility());
            assertEquals(activity.getString(page == 4 ? R.string.label_done : R.string.label_next), next.getText().toString());
            next.performClick();
        }
        // The done click on page 4 must record the tutorial as seen and then start the lesson
        // list.
        assertTrue(Prefs.hasSeenTutorial(activity));
        assertTrue(Device.openNext(activity) instanceof LessonActivity);
    }
}
