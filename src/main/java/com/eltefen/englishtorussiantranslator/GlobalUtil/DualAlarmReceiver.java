/*
 * Handles two kinds of broadcast. After boot it schedules the daily alarm again for 9:30. Any
 * other broadcast is taken as that alarm firing and posts a notification with the "wod" words.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DualAlarmReceiver extends BroadcastReceiver {

    String logTag = "DualAlarmReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A null action skips the boot branch and shows the notification instead.
        if ((intent.getAction() != null && context != null) && intent.getAction().equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED)) {
            Log.d(this.logTag, "onReceive: BOOT_COMPLETED");
            NotificationScheduler.scheduleDaily(context, DualAlarmReceiver.class, 9, 30);
        } else {
            Log.d(this.logTag, "onReceive: " + intent.getStringExtra("wod"));
            NotificationScheduler.showNotification(context, "Today's new Words", intent.getStringExtra("wod"));
        }
    }


}
