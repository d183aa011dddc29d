/*
 * Checks the first launch. After Device.boot, the application must have stored its key and a
 * startup flag and initialised ImageLoader. SplashActivity then leads to the tutorial, skipping it
 * reaches the lesson list, and a second launch goes straight to the lesson list with lesson data
 * readable. start is the shared way other tests get past the splash screen.
 */
package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import app.data.repository.SqliteLessonStore;
import app.news.storage.RealmNewsStore;

import com.norrinia.app.listening_ee.nav.Nav;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.norrinia.app.listening_ee.ui.SplashActivity;
import com.norrinia.app.listening_ee.ui.lesson.LessonActivity;
import com.norrinia.app.listening_ee.ui.tutorial.TutorialActivity;

import core.base.app.lib.util.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start: AppController, then SplashActivity's chain to the tutorial on a first run and the lesson list on the next. */
@RunWith(AppRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    @Test
    public void firstRunOpensTutorialThenLessonList() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(new Nav().k3y(), PreferenceUtils.getKey(app));
        assertNotEquals(0, PreferenceUtils.getStartupFlag(app));
        assertTrue(ImageLoader.getInstance().isInited());

        Activity tutorial = start();
        assertTrue(tutorial instanceof TutorialActivity);
        // Four news items must have been stored by the time the tutorial opens.
        assertEquals(4, new RealmNewsStore(app).getAll().size());
        tutorial.findViewById(R.id.btn_skip).performClick();
        assertTrue(Device.openNext(tutorial) instanceof LessonActivity);

        // The tutorial has been skipped, so this second start must land directly on the lesson
        // list.
        assertTrue(start() instanceof LessonActivity);
        assertEquals("Fresh fruit", SqliteLessonStore.getInstance(app).getSubLessons("1").blockingFirst().get(0).getName());
    }

    /** Launches SplashActivity, allows storage when asked and returns the screen it opens. */
    static Activity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity[] next = new Activity[1];
        // Each poll allows any pending permission request and tries to open the next started
        // activity. The loop therefore works however late the request or the launch comes, and
        // next is an array so the lambda can write to it.
        Device.idleUntil(() -> {
            Device.answerPermissions(splash, true);
            next[0] = Device.openNext(splash);
            return next[0] != null;
        }, 8000);
        // Stays null if nothing was started within eight seconds, so callers' instanceof checks
        // then fail.
        return next[0];
    }
}
