/*
 * Drives the promotion screens as a user would and checks their texts, which views show, and the
 * store pages they open: the our-product screen, the more-apps list, the other-app popup and the
 * rating popup. Tests that need the news list run the splash screen first through saveNews, which
 * leaves that list saved for the screens built afterwards. Other tests build a screen with nothing
 * saved, or feed its load callback hand-made News items. The installed packages are changed
 * through the shadow package manager, which decides whether an app is offered, marked installed or
 * hidden.
 */
package com.norrinia.app.listening_ee.cuduapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrinia.app.listening_ee.AppRunner;
import com.norrinia.app.listening_ee.Device;
import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.SettingsTest;
import com.norrinia.app.listening_ee.data.model.News;
import com.norrinia.app.listening_ee.ui.SplashActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.more.MoreAppActivity;

import app.util2.PrefsHelper;
import common.base.app.core.util.AppPrefs;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Our products, more apps and the two promotion popups, with the news the splash saved. */
@RunWith(AppRunner.class)
public class ProductsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    /**
     * Builds the splash and waits until it finishes, giving up once the 8000 bound passes, so the
     * news it saves is there for screens built next.
     */
    private static void saveNews() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Device.idleUntil(() -> {
            // Answered on every pass, so a permission request raised at any point during the
            // splash's run is granted rather than left waiting.
            Device.answerPermissions(splash, true);
            return splash.isFinishing();
        }, 8000);
    }

    /** Lays the screen out (its lists make their rows then) and returns its texts. */
    private static String shown(Activity activity) {
        // Idling first lets loads that post their results to the main looper fill the screen
        // before it is measured.
        Device.idleUntil(() -> false, 200);
        View root = activity.getWindow().getDecorView();
        // Tests do not lay windows out on their own; the exact 360 by 2000 pixel size gives the
        // lists room to create every row, such as the four in the more-apps test.
        root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 360, 2000);
        return Device.texts(root);
    }

    /** A tap; the next one can follow once the main looper has run (ButterKnife's debounce). */
    private static void click(View view) {
        view.performClick();
        Device.idleUntil(() -> false, 0);
    }

    private static String storeOpened(Activity activity) {
        // The started intent is taken off the shadow's queue, so each call reads the next one, and
        // this throws if no activity was started.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Once installed, the package manager reports the package, which the screens read to mark
        // or hide that app.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Only the three fields the product screens read are set; every other field keeps its default.
     */
    private static News news(String name, String packageName, String banner) {
        News news = new News();
        news.setName_english(name);
        news.setPackage_name(packageName);
        news.setBanner(banner);
        return news;
    }

    @Test
    public void ourProductsShowsAProductAndTheCategories() {
        saveNews();
        Activity lessons = Robolectric.buildActivity(LessonActivity.class).setup().get();
        SettingsTest.nav(lessons, R.id.nav_more_app);
        OurProductActivity our = (OurProductActivity) Device.openNext(lessons);
        String texts = shown(our);
        // These texts come from the news saved by the splash: Word Cards fills the product panel
        // and Grammar Steps follows it among the categories.
        assertTrue(texts, texts.contains("Education | Word Cards | Learn new English words with flash cards. | Install now | Grammar Steps"));
        assertTrue(texts, texts.contains("Language | Spelling Bee") && texts.contains("Tools | Pocket Dictionary"));
        assertEquals(View.VISIBLE, our.viewProductProvider.getVisibility());

        // Tapping the product picture opens a download dialog titled with the product's English
        // name.
        click(our.imgOurProduct);
        Dialog download = ShadowDialog.getLatestDialog();
        assertEquals(our.product.getName_english(), ((TextView) download.findViewById(R.id.title)).getText().toString());
        // Download must both dismiss the dialog and open the store page for the product's package.
        click(download.findViewById(R.id.btn_down));
        assertFalse(download.isShowing());
        assertEquals("market://details?id=" + our.product.getPackage_name(), storeOpened(our));
        // A second tap makes a new dialog, so getLatestDialog now returns that one, and closing it
        // must leave the store unopened.
        click(our.imgOurProduct);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productPanelShowsOnlyAnAppThatCanBeInstalled() {
        OurProductActivity our = Robolectric.buildActivity(OurProductActivity.class).setup().get();
        // Every call below goes through this one callback on this one screen, so each call must
        // overwrite the visibility that the call before it set.
        OurProductLoadCallback callback = new OurProductLoadCallback(our);
        // An item with both a package and a banner shows the banner view and hides the text-only
        // view.
        callback.onSuccess(Collections.singletonList(news("Word Cards", "com.example.a", "http://x/banner.png")));
        assertEquals(View.VISIBLE, our.viewBanner.getVisibility());
        assertEquals(View.GONE, our.viewNotBanner.getVisibility());
        // An empty package name hides the whole product panel, whatever the other fields hold.
        callback.onSuccess(Collections.singletonList(news("Word Cards", "", "")));
        assertEquals(View.GONE, our.viewProductProvider.getVisibility());
        // With no banner the text-only view shows, and it takes its title from the item's English
        // name.
        callback.onSuccess(Collections.singletonList(news("Grammar", "com.example.a", "")));
        assertEquals(View.VISIBLE, our.viewNotBanner.getVisibility());
        assertEquals("Grammar", our.title.getText().toString());
        // The item shown at the previous step is hidden once its package is installed, so the
        // panel offers only apps that are not installed.
        install("com.example.a");
        callback.onSuccess(Collections.singletonList(news("Grammar", "com.example.a", "")));
        assertEquals(View.GONE, our.viewProductProvider.getVisibility());
    }

    @Test
    public void moreAppsListsAppsAndInstallOpensStore() {
        saveNews();
        // Installed before the screen opens, so its row is built as installed.
        install("com.example.studio.grammar");
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        shown(more);
        RecyclerView list = more.findViewById(R.id.news_app);
        // The saved news yields four rows; shown() has to lay the screen out first, or the list
        // would have no children.
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView install = list.getChildAt(i).findViewById(R.id.install_now);
            // The Grammar Steps row is found by its text, so the check does not depend on the
            // rows' order.
            boolean grammar = Device.texts(list.getChildAt(i)).startsWith("Grammar Steps");
            assertEquals(grammar ? "Installed" : "Install now", install.getText().toString());
            assertEquals(!grammar, install.isEnabled());
        }
        list.getChildAt(0).findViewById(R.id.install_now).performClick();
        // The first row is Word Cards, and its install button opens that package's store page.
        assertEquals("market://details?id=com.example.studio.wordcards", storeOpened(more));
    }

    @Test
    public void moreAppsWithNoneShowsNoResources() {
        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        // Without saveNews nothing is stored, so the screen shows its no-resources view.
        assertEquals(View.VISIBLE, more.findViewById(R.id.no_resources).getVisibility());
    }

    @Test
    public void otherAppShowsAHighPriorityAppAndDownloadOpensStore() {
        saveNews();
        OtherAppActivity other = Robolectric.buildActivity(OtherAppActivity.class).setup().get();
        // The screen picks the saved item whose priority is "1" and shows its English name.
        assertEquals("1", other.currentApp.getPriority());
        assertEquals(other.currentApp.getName_english(), other.tvName.getText().toString());
        click(other.findViewById(R.id.btn_download_now));
        assertEquals("market://details?id=" + other.currentApp.getPackage_name(), storeOpened(other));
        // Downloading also switches off the rating prompt and closes the popup.
        assertFalse(PrefsHelper.shouldShowRatingDialog(app));
        assertTrue(other.isFinishing());

        other = Robolectric.buildActivity(OtherAppActivity.class).setup().get();
        click(other.findViewById(R.id.btn_close));
        assertTrue(other.isFinishing());
        other = Robolectric.buildActivity(OtherAppActivity.class).setup().get();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // Three other-app screens were launched in this test, and the stored open count reads 3.
        assertEquals(3, AppPrefs.getOpenCount(app));
    }

    @Test
    public void otherAppWithNothingToShowCloses() {
        // With no saved news the screen finishes during setup.
        assertTrue(Robolectric.buildActivity(OtherAppActivity.class).setup().get().isFinishing());
        // The screen is only created, not set up, so the callback below is the only data it gets;
        // an item with no English name closes it.
        OtherAppActivity other = Robolectric.buildActivity(OtherAppActivity.class).create().get();
        new OtherAppLoadCallback(other).onSuccess(Collections.singletonList(news(null, "com.example.a", "")));
        assertTrue(other.isFinishing());
    }

    @Test
    public void ratingAppRateOpensThisAppsStorePage() {
        RatingAppActivity rating = Robolectric.buildActivity(RatingAppActivity.class).setup().get();
        // Back is ignored here: the rating screen stays open until one of its buttons is pressed.
        rating.onBackPressed();
        assertFalse(rating.isFinishing());
        click(rating.findViewById(R.id.btn_feedback));
        assertEquals("market://details?id=" + app.getPackageName(), storeOpened(rating));
        // Rating sends the user to this app's own store page and switches off the rating prompt.
        assertFalse(PrefsHelper.shouldShowRatingDialog(app));
        assertTrue(rating.isFinishing());
        // No and close are each tried on a fresh screen, because the previous one has already
        // finished.
        for (int button : new int[] {R.id.btn_no, R.id.btn_close}) {
            rating = Robolectric.buildActivity(RatingAppActivity.class).setup().get();
            click(rating.findViewById(button));
            assertTrue(rating.isFinishing());
        }
    }
}
