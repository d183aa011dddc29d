/*
 * Runs a five-page image tutorial in a ViewPager and then moves on to LessonActivity. setupTitle
 * builds the pages and their background colors, installs a zoom-out page transformer and registers
 * the activity as the page listener before setting the adapter. While the user swipes,
 * onPageScrolled blends the colors of the two pages on either side into the pager background and
 * the status bar, and onPageSelected sets the button labels and visibility. All three bound
 * buttons call onButtonClicked, which moves the pager or, on skip or done, starts LessonActivity
 * and finishes.
 */
package com.norrinia.app.listening_ee.ui.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import core.common.app.lib.util.Tracker;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.data.model.Tutorial;
import com.norrinia.app.listening_ee.ui.base.BaseActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;

import java.util.ArrayList;
import java.util.List;

public class TutorialActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    /**
     * Page models, one per image; setupTutorials appends to this list and the pager adapter is
     * given the same list.
     */
    private List<Tutorial> tutorials = new ArrayList<>();
    private TutorialPagerAdapter pagerAdapter;
    /**
     * Background colors indexed by page. onPageScrolled reads position and position + 1, so the
     * table needs one more entry than the last page index; seven colors cover the five pages.
     */
    private Integer[] pageColors;
    ViewPager viewpager_tutorial;
    TextView btn_skip;
    TextView btn_previous;
    TextView btn_next;

    /**
     * Appends rather than replaces, so each call adds five more pages to the list; the color table
     * is rebuilt from scratch each time.
     */
    private void setupTutorials() {
        tutorials.add(new Tutorial(R.drawable.img_tutorial_timer_1));
        tutorials.add(new Tutorial(R.drawable.img_tutorial_timer_2));
        tutorials.add(new Tutorial(R.drawable.img_tutorial_timer_3));
        tutorials.add(new Tutorial(R.drawable.img_tutorial_timer_4));
        tutorials.add(new Tutorial(R.drawable.img_tutorial_timer_5));

        pageColors = new Integer[]{
                ContextCompat.getColor(this, R.color.bg_tutorial_1),
                ContextCompat.getColor(this, R.color.bg_tutorial_2),
                ContextCompat.getColor(this, R.color.bg_tutorial_3),
                ContextCompat.getColor(this, R.color.bg_tutorial_4),
                ContextCompat.getColor(this, R.color.bg_tutorial_5),
                ContextCompat.getColor(this, R.color.bg_tutorial_6),
                ContextCompat.getColor(this, R.color.bg_tutorial_7)
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tutorial;
    }

    /**
     * Builds an explicit intent for this screen; the caller starts it.
     */
    public static Intent getStartIntent(Activity context) {
        return new Intent(context, TutorialActivity.class);
    }

    // Mixes the first channel value toward the second, percent in 0..100
    private static int blendChannel(int value1, int value2, int percent) {
        // Values 200 and 100 at percent 25 give (200*75 + 100*25)/100 = 175. Percent 0 always
        // yields the first value.
        int total = value1 * (100 - percent);
        total += value2 * percent;
        // Integer division truncates: values 200 and 101 at percent 50 give 15050 / 100 = 150, not
        // 150.5.
        return total / 100;
    }

    /**
     * Pages to the left or at the center slide normally. The page coming in from the right is held
     * in place behind the current one, fading in and growing from scale 0.75 as its position moves
     * from 1 to 0. Pages more than one width away are made fully transparent.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // Counteract the default slide transition
                view.setTranslationX(pageWidth * -position);

                // Scale the page down (between 0.75 and 1)
                // At position 0.5 the page is drawn at scale 0.875 and alpha 0.5. At position 1 it
                // reaches scale 0.75 and alpha 0.
                float scaleFactor = 0.75f + (1f - Math.abs(position)) * 0.25f;
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }


    private void setStatusBarColor(int color) {
        if (getWindow() == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            return;

        // The translucent flag is cleared and the system-bar-backgrounds flag set before setting
        // the color, because the window draws the status bar color only with that flag and without
        // translucency.
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(color);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffset runs from 0 toward 1 as the page at position scrolls away, so it is
        // scaled to a percent: at position 2 with offset 0.4 the result is 60% of color 2 and 40%
        // of color 3. The int cast truncates, so an offset of 0.999 gives 99.
        int colorUpdate = blendColor(pageColors[position], pageColors[position + 1], (int) (positionOffset * 100));
        viewpager_tutorial.setBackgroundColor(colorUpdate);
        // The same blend is recomputed for the status bar, which keeps the bar and the pager
        // background the same color.
        setStatusBarColor(blendColor(pageColors[position], pageColors[position + 1], (int) (positionOffset * 100)));
    }

    /**
     * Each RGB channel is blended separately and recombined with Color.rgb, which always produces
     * an opaque color, so any alpha in the inputs is dropped.
     */
    public static int blendColor(int color1, int color2, int percent) {
        return Color.rgb(
                blendChannel(Color.red(color1), Color.red(color2), percent),
                blendChannel(Color.green(color1), Color.green(color2), percent),
                blendChannel(Color.blue(color1), Color.blue(color2), percent));
    }

    @Override
    public void onPageSelected(int position) {
        // On the last page (index 4 with five tutorials) the next button reads done;
        // onButtonClicked checks this text to decide whether to leave the tutorial.
        btn_next.setText(position == tutorials.size() - 1 ? R.string.label_done : R.string.label_next);

        // Previous is hidden on the first page and skip on the last; INVISIBLE keeps their layout
        // space, so the other buttons do not move.
        btn_previous.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        btn_skip.setVisibility(position < tutorials.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Chooses the action by view id; the three click listeners set up in the view binding all call
     * this method.
     */
    public void onButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_skip:
                Tracker.track(this, 17);
                // Disabling the tapped button before starting LessonActivity stops a second tap
                // from starting it again before finish takes effect.
                view.setEnabled(false);
                startActivity(LessonActivity.getCallingIntent(this));
                finish();
                break;
            case R.id.btn_previous:
                // Previous is invisible on page 0 and invisible views get no taps, so this only
                // runs from page 1 or later.
                viewpager_tutorial.setCurrentItem(viewpager_tutorial.getCurrentItem() - 1, true);
                break;
            case R.id.btn_next:
                // The done state is read from the button's label rather than the page index, so it
                // depends on onPageSelected having set the text; the comparison ignores case.
                if (btn_next.getText().toString().equalsIgnoreCase(getString(R.string.label_done))) {
                    Tracker.track(this, 17);
                    view.setEnabled(false);
                    startActivity(LessonActivity.getCallingIntent(this));
                    finish();
                } else {
                    viewpager_tutorial.setCurrentItem(viewpager_tutorial.getCurrentItem() + 1, true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * ButterKnife.bind creates TutorialActivity_ViewBinding, which fills the view fields and
     * attaches the click listeners; the returned unbinder is passed to bindUnbinder. The pager
     * itself is set up in setupTitle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindUnbinder(ButterKnife.bind(this));
        configureToolbar(false);
        lockDrawer();
        setActivityClass(TutorialActivity.class);

    }

    /**
     * The page listener is registered before setAdapter, and setCurrentItem(0) is called while the
     * pager has no adapter yet. Previous is hidden here to match the first page.
     */
    @Override
    public void setupTitle() {
        setupTutorials();
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager(), tutorials);

        // Passing false keeps the normal drawing order of pages.
        viewpager_tutorial.setPageTransformer(false, new ZoomOutPageTransformer());
        viewpager_tutorial.setCurrentItem(0);
        viewpager_tutorial.addOnPageChangeListener(this);
        viewpager_tutorial.setAdapter(pagerAdapter);
        btn_previous.setVisibility(View.INVISIBLE);
    }
}
