package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eltefen.englishtorussiantranslator.RussianDualReApp;

public class DualAlarmReceiver extends BroadcastReceiver {

    String logTag = "DualAlarmReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Alarms are cleared on reboot, so boot sets the daily 9:30 alarm again with the words
        // last scheduled. Every other intent is the alarm firing.
        if ((intent.getAction() != null && context != null) && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            Log.d(this.logTag, "onReceive: BOOT_COMPLETED");
            NotificationScheduler.scheduleDailyWithMessage(context, DualAlarmReceiver.class,
                    RussianDualReApp.prefs.getString("wod", null), 9, 30);
        } else {
            Log.d(this.logTag, "onReceive: " + intent.getStringExtra("wod"));
            NotificationScheduler.showNotification(context, "Today's new Words", intent.getStringExtra("wod"));
        }
    }


}
