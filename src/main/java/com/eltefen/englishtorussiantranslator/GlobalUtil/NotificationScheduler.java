/*
 * Schedules a daily reminder broadcast and turns it into a notification. Both schedule methods
 * cancel the old alarm, enable the receiver class, and register a repeating, inexact RTC_WAKEUP
 * alarm whose PendingIntent carries the words under the "wod" extra. scheduleDailyWithMessage also
 * saves those words in the shared preferences, and scheduleDaily reads them from there. The three
 * alarm methods share request code 100, so there is only one such alarm per receiver class.
 * showNotification builds the notification that the receiver posts, and on Android O and later it
 * uses a channel.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtorussiantranslator.R;
import com.eltefen.englishtorussiantranslator.RussianDualReApp;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;

import java.util.Calendar;

public class NotificationScheduler {

    /**
     * Sets a daily alarm at hours:mins. If that time has passed today it starts tomorrow, e.g.
     * called at 10:00 with 9, 30 gives 9:30 the next day. It carries the words last scheduled with
     * scheduleDailyWithMessage.
     */
    public static void scheduleDaily(Context context, Class<?> cls, int hours, int mins) {
        // now is captured before instance is changed, so the check below asks whether hours:mins
        // today has already passed.
        Calendar now = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hours);
        instance.set(Calendar.MINUTE, mins);
        // Milliseconds stay as at the call.
        instance.set(Calendar.SECOND, 0);
        // cancelAlarm disables the receiver, so it must run before the enabling call below; in the
        // other order the receiver would end up disabled.
        cancelAlarm(context, cls);
        if (instance.before(now)) {
            instance.add(Calendar.DATE, 1);
        }
        // Enabling the receiver lets it also get BOOT_COMPLETED.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        // Request code 100 with FLAG_UPDATE_CURRENT matches the one PendingIntent every method
        // here uses. The alarm is inexact, repeating daily.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100,
                new Intent(context, cls).putExtra("wod", RussianDualReApp.prefs.getString("wod", null)), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
    }

    /**
     * Follows the same steps as scheduleDaily, except that the words come from wod instead of from
     * the preferences.
     */
    public static void scheduleDailyWithMessage(Context context, Class<?> cls,String wod, int hours, int mins) {
        Calendar now = Calendar.getInstance();
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.HOUR_OF_DAY, hours);
        instance.set(Calendar.MINUTE, mins);
        instance.set(Calendar.SECOND, 0);
        cancelAlarm(context, cls);
        if (instance.before(now)) {
            instance.add(Calendar.DATE, 1);
        }
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        Intent intent =new Intent(context, cls);
        intent.putExtra("wod",wod);
        // Kept so that scheduleDaily (boot, the splash) sets the alarm again with the same words.
        RussianDualReApp.prefsEditor.putString("wod", wod).commit();
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, so the new wod
        // reaches the alarm.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP, instance.getTimeInMillis(), AlarmManager.INTERVAL_DAY, broadcast);
    }

    /**
     * Cancels the request-code-100 alarm for cls and disables cls as a component; both schedule
     * methods call this first and enable cls again afterwards.
     */
    public static void cancelAlarm(Context context, Class<?> cls) {
        // Disabling the receiver means it no longer reacts to boot.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        // This Intent has no extras, but PendingIntent matching ignores extras, so it still finds
        // the one the schedule methods created.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 100, new Intent(context, cls), PendingIntent.FLAG_UPDATE_CURRENT);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
        // Cancelling the PendingIntent itself means the next getBroadcast with code 100 creates a
        // new one instead of reusing this one.
        broadcast.cancel();
    }

    /**
     * Posts a notification that opens DualRusMainActivity when tapped; on Android O and later it
     * first creates the channel the builder needs.
     */
    public static void showNotification(Context context, String title, String message) {
        Log.e("Schedule-notification", "Here ::Call");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(context, DualRusMainActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Every call reuses channel id "0" and gives the channel the current title as its name
            // and the message as its description.
            String CHANNEL_ID = "0"; // The id of the channel.
            CharSequence name = title; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationChannel.setDescription(message);
            notificationChannel.enableVibration(true);
            manager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            // FLAG_ONE_SHOT allows the tap intent to be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            builder.setContentTitle(title);
            builder.setSmallIcon(getIconRes());
            builder.setContentText(message);
            builder.setDefaults(NotificationCompat.DEFAULT_ALL);
            builder.setAutoCancel(true);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_translate));
            builder.setSmallIcon(R.drawable.ic_translate);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(message);
            style.setBigContentTitle(title);
            style.setSummaryText("Learn new words");
            builder.setStyle(style);
            builder.setContentIntent(contentIntent);
            builder.setSound(Uri.EMPTY);
            // The notification id is fixed at 0, so each new notification replaces the previous
            // one.
            manager.notify(0, builder.build());
        } else {

            // There are no channels before O, so the builder here takes no channel id.
            Intent intent = new Intent(context, DualRusMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setAutoCancel(true);
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.setSound(Uri.EMPTY);
            builder.setSmallIcon(getIconRes());
            builder.setContentIntent(contentIntent);

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(title);
            // This second bigText call replaces the first, so the expanded text is the message.
            style.bigText(message);
            style.setBigContentTitle(message);
            style.setSummaryText(message);
            builder.setStyle(style);


            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same fixed id 0 as the other branch.
            mNotifyMgr.notify(0, builder.build());
        }

    }

    /**
     * Both branches use this for the small icon.
     */
    private static int getIconRes() {
        return R.drawable.ic_translate;
    }

}
