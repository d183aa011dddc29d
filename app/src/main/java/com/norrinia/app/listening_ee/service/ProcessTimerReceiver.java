/*
 * On receiving its broadcast, resets the reminder settings in Prefs, notifies EventBus subscribers
 * with the new enabled flag, and sends the app's close broadcast.
 */
package com.norrinia.app.listening_ee.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.model.parcel.BooleanValue;
import app.util2.Prefs;

import org.greenrobot.eventbus.EventBus;

public class ProcessTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // reset data
        Prefs.setReminderCount(context, 1);
        Prefs.setReminderEnabled(context, false);
        // The flag is read back after it is set, so subscribers receive false.
        EventBus.getDefault().post(new BooleanValue(Prefs.isReminderEnabled(context)));

        context.sendBroadcast(new Intent("com.norrinia.app.listening_ee.close"));
    }
}
