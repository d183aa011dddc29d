/*
 * Exercises the sleep timer dialog opened from the clock button. A timer set while a lesson plays
 * schedules an alarm; firing it must stop the AudioPlayer and reset the clock icon. Turning the
 * check box off again must cancel the alarm. timer opens the dialog and moves its slider, filled
 * reads which clock drawable is shown, and alarms shadows the application's AlarmManager so
 * scheduled alarms can be read and fired by hand.
 */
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinia.app.listening_ee.ui.about.AboutActivity;
import com.norrinia.app.listening_ee.ui.playing.PlayingActivity;
import com.norrinia.app.listening_ee.utils.audiostreamer.AudioPlayer;

import core.base.app.lib.util.PreferenceUtils;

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

    /** Taps the clock, then perhaps the check box, and moves the slider on by steps minutes. */
    private static Dialog timer(Activity activity, boolean toggle, int steps) {
        activity.findViewById(R.id.btn_clock).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (toggle) {
            // button_close is the timer's check box; each click flips it.
            dialog.findViewById(R.id.button_close).performClick();
        }
        for (int i = 0; i < steps; i++) {
            // Each DPAD_RIGHT press moves time_line one step. With no steps the dialog shows
            // 00h01m, so 64 steps give 65 minutes, shown as 01h05m.
            dialog.findViewById(R.id.time_line).onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        return dialog;
    }

    private static boolean filled(Activity activity) {
        ImageView clock = activity.findViewById(R.id.btn_clock);
        // getCreatedFromResId names the resource the drawable came from, so this is true only for
        // ic_clock_filled.
        return shadowOf(clock.getDrawable()).getCreatedFromResId() == R.drawable.ic_clock_filled;
    }

    @Test
    public void timerSetWhilePlayingStopsPlaybackWhenItFires() throws Exception {
        // A gender is saved before launch so the player starts with a chosen voice, as in
        // SettingsTest.
        PreferenceUtils.setGender(app, "man");
        Activity playing = Robolectric.buildActivity(PlayingActivity.class, PlayingActivity.getCallingIntent(app, SettingsTest.firstLesson())).setup().get();
        AudioPlayer player = AudioPlayer.getInstance(app);
        assertTrue(Device.idleUntil(player::isPlaying, 5000));
        assertFalse(filled(playing));

        Dialog dialog = timer(playing, true, 64);
        assertEquals("Stop playing after 01h05m", ((TextView) dialog.findViewById(R.id.timer)).getText().toString());
        // The timer takes effect when the dialog is dismissed; the toast and the filled clock must
        // follow.
        dialog.dismiss();
        Device.idleUntil(() -> false, 100);
        assertEquals("Playback will stop after 01h05m", ShadowToast.getTextOfLatestToast());
        assertTrue(filled(playing));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Adding 30 000 ms before the integer division rounds the remaining time to the nearest
        // minute. A trigger 65 minutes out, read a few milliseconds later, still gives (3 900 000
        // − few + 30 000) / 60 000 = 65.
        assertEquals(65, (alarm.getTriggerAtMs() - System.currentTimeMillis() + 30000) / 60000);

        // Sending the alarm's PendingIntent by hand stands in for the alarm going off; afterwards
        // playback must have stopped and the icon reverted.
        alarm.operation.send();
        Device.idleUntil(() -> false, 100);
        assertFalse(player.isPlaying());
        assertFalse(filled(playing));
        dialog = timer(playing, false, 0);
        // After firing, reopening shows the box unchecked and the slider back at its one-minute
        // start.
        assertFalse(((CheckBox) dialog.findViewById(R.id.button_close)).isChecked());
        assertEquals("Stop playing after 00h01m", ((TextView) dialog.findViewById(R.id.timer)).getText().toString());
    }

    @Test
    public void uncheckingCancelsTheTimer() {
        // AboutActivity also has btn_clock and needs no lesson playing, so the timer is tested
        // there on its own.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The first toggle, with zero steps, arms a one-minute timer and fills the clock.
        timer(about, true, 0).dismiss();
        Device.idleUntil(() -> false, 100);
        assertTrue(filled(about));
        // The second toggle unchecks the box; on dismiss the alarm must be gone and the plain
        // clock back.
        timer(about, true, 0).dismiss();
        Device.idleUntil(() -> false, 100);
        assertEquals("Sleep timer cancelled", ShadowToast.getTextOfLatestToast());
        assertNull(alarms.getNextScheduledAlarm());
        assertFalse(filled(about));
    }
}
