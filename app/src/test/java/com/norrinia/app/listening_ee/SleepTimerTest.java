package com.norrinia.app.listening_ee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinia.app.listening_ee.data.model.Lesson;
import com.norrinia.app.listening_ee.ui.about.AboutActivity;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioPlayer;

import app.data.repository.Callback;
import app.data.repository.LessonRepository;
import core.base.app.lib.util.PreferenceUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class SleepTimerTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

    @Before
    public void setUp() throws Exception {
        Device.boot();
    }

    private Dialog openTimer(Activity activity) {
        activity.findViewById(R.id.btn_clock).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String label(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.timer)).getText().toString();
    }

    private static boolean filled(Activity activity) {
        ImageView clock = activity.findViewById(R.id.btn_clock);
        return shadowOf(clock.getDrawable()).getCreatedFromResId() == R.drawable.ic_clock_filled;
    }

    @Test
    public void timerSetWhilePlayingStopsPlaybackWhenItFires() throws Exception {
        PreferenceUtils.setGender(app, "man");
        Lesson[] lesson = new Lesson[1];
        new LessonRepository(app).getAllLessons(new Callback<List<Lesson>>() {
            @Override public void onSuccess(List<Lesson> lessons) { lesson[0] = lessons.get(0); }
            @Override public void error() { }
        });
        Device.idleUntil(() -> lesson[0] != null, 5000);
        Activity playing = Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.getCallingIntent(app, lesson[0])).setup().get();
        AudioPlayer player = AudioPlayer.getInstance(app);
        assertTrue(Device.idleUntil(player::isPlaying, 5000));
        assertFalse(filled(playing));

        Dialog timer = openTimer(playing);
        timer.findViewById(R.id.button_close).performClick();
        for (int i = 0; i < 64; i++) {
            timer.findViewById(R.id.time_line).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        assertEquals("Stop playing after 01h05m", label(timer));
        timer.dismiss();
        Device.idleUntil(() -> false, 100);

        assertEquals("Playback will stop after 01h05m", ShadowToast.getTextOfLatestToast());
        assertTrue(filled(playing));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        long minutes = (alarm.getTriggerAtMs() - System.currentTimeMillis() + 30000) / 60000;
        assertEquals(65, minutes);

        alarm.operation.send();
        Device.idleUntil(() -> false, 100);
        assertFalse(player.isPlaying());
        assertFalse(filled(playing));
        timer = openTimer(playing);
        assertFalse(((android.widget.CheckBox) timer.findViewById(R.id.button_close)).isChecked());
        assertEquals("Stop playing after 00h01m", label(timer));
    }

    @Test
    public void uncheckingCancelsTheTimer() {
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Dialog timer = openTimer(about);
        timer.findViewById(R.id.button_close).performClick();
        timer.dismiss();
        Device.idleUntil(() -> false, 100);
        assertTrue(filled(about));

        timer = openTimer(about);
        timer.findViewById(R.id.button_close).performClick();
        timer.dismiss();
        Device.idleUntil(() -> false, 100);
        assertEquals("Sleep timer cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(filled(about));
    }
}
