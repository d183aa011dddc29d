/*
 * A bottom-anchored dialog where a slider picks a number of minutes and a checkbox turns a timer
 * on or off, applied only when the dialog is dismissed. On dismiss, a checked box schedules a
 * one-shot AlarmManager broadcast to ProcessTimerReceiver that many minutes from now and stores
 * the enabled flag and minutes in PreferenceUtils. An unchecked box cancels that broadcast and
 * resets the stored values. In both cases the stored flag is then posted on EventBus as a
 * BooleanValue, and onCreate restores the label, slider and checkbox from the same preferences.
 */
package com.norrinia.app.listening_ee.ui.custom.dialog;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import app.model.parcel.BooleanValue;
import core.base.app.lib.util.PreferenceUtils;
import app.util2.ToastHelper;

import com.norrinia.app.listening_ee.R;
import com.norrinia.app.listening_ee.service.ProcessTimerReceiver;
import com.norrinia.app.listening_ee.ui.custom.widgets.Slider;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class BottomDialog extends Dialog {

    /**
     * These package-private fields have no annotations; BottomDialog_ViewBinding assigns them when
     * ButterKnife.bind runs.
     */
    TextView timer;

    CheckBox button_close;

    Slider time_line;

    private void scheduleTimer() {
        AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(getContext(), ProcessTimerReceiver.class);
        // This intent and request code 0 identify the pending broadcast. FLAG_UPDATE_CURRENT
        // reuses an existing one, so scheduling again replaces the earlier alarm instead of adding
        // a second.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Schedule to fire after the selected number of minutes
        am.set(AlarmManager.RTC_WAKEUP, computeTriggerTime(time_line.getValue()), pendingIntent);
        // Stored so the dialog can restore its controls next time and so the dismiss handler can
        // post the enabled flag.
        PreferenceUtils.setTimerEnabled(getContext(), true);
        PreferenceUtils.setTimerMinutes(getContext(), time_line.getValue());

        String finalMinutes = formatDuration(time_line.getValue());
        ToastHelper.getInstance(getContext()).showFormattedToast(R.string.toast_timer_set, finalMinutes);
    }

    /**
     * Formats minutes as a zero-prefixed hours and minutes label
     */
    @SuppressLint("DefaultLocale")
    private String formatDuration(int minutes) {
        // Example: 95 minutes gives hours 1 and mins 35, formatted as "1h35m" and returned as
        // "01h35m".
        int mins = minutes % 60;
        int hours = minutes / 60;

        return "0" + String.format("%dh%02dm", hours, mins);
    }

    public BottomDialog(Context context) {
        super(context, R.style.DialogSlideAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_timer_dialog);

        // Must come after setContentView because the views are found in the inflated layout, and
        // the listeners below dereference these fields.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);

        setCanceledOnTouchOutside(true);

        // Dismiss also follows back presses and outside touches, so every way of closing commits
        // the current checkbox and slider state.
        setOnDismissListener(dialogInterface -> {
            if(button_close.isChecked()) {
                scheduleTimer();
            } else {
                cancelTimer();
            }

            // Notify subscribers of the timer state
            EventBus.getDefault().post(new BooleanValue(PreferenceUtils.isTimerEnabled(getContext())));
        });

        time_line.setOnValueChangedListener(integer -> {
            timer.setText(getContext().getString(R.string.label_after_time, formatDuration(integer)));
        });

        timer.setText(getContext().getString(R.string.label_after_time, formatDuration(PreferenceUtils.getTimerMinutes(getContext()))));
        time_line.setValue(PreferenceUtils.getTimerMinutes(getContext()));
        updateControls(PreferenceUtils.isTimerEnabled(getContext()));
        button_close.setChecked(PreferenceUtils.isTimerEnabled(getContext()));
        // Attached after setChecked, so restoring the stored state does not trigger it;
        // updateControls has already run with the same value just above.
        button_close.setOnCheckedChangeListener((compoundButton, b) -> {
            updateControls(b);
        });
    }

    @Override
    public void show() {
        super.show();
    }


    /**
     * Dims and locks only the slider, so the checkbox stays usable and the timer can be switched
     * back on.
     */
    private void updateControls(boolean enabled) {
        timer.setTextColor(enabled ? ContextCompat.getColor(getContext(), R.color.colorAccent) : ContextCompat.getColor(getContext(), R.color.greybg));
        time_line.setEnabled(enabled);
        time_line.setAlpha(enabled ? 1 : 0.5f);
    }

    /**
     * Returns wall-clock milliseconds to match RTC_WAKEUP; for example, 30 at 10:00 gives the time
     * for 10:30.
     */
    private long computeTriggerTime(int afterMinutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, afterMinutes);
        return calendar.getTimeInMillis();
    }


    /**
     * Builds an equivalent intent so the PendingIntent matches the one from scheduleTimer and that
     * alarm is cancelled.
     */
    private void cancelTimer() {
        Intent alarmIntent = new Intent(getContext(), ProcessTimerReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getContext(), 0, alarmIntent, 0);

        AlarmManager am = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        am.cancel(pendingIntent);

        PreferenceUtils.setTimerEnabled(getContext(), false);
        // Resets to 1 minute, so the slider reopens at 1 and the label reads "00h01m".
        PreferenceUtils.setTimerMinutes(getContext(), 1);

        ToastHelper.getInstance(getContext()).showToast(R.string.toast_timer_cancelled);
    }

}
