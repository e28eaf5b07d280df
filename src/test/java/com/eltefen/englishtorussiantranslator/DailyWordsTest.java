/*
 * Checks the daily word alarm: the home screen, the boot broadcast and the splash each schedule a
 * single repeating alarm at their own time of day. Each alarm carries the same three word lines in
 * the "wod" extra, and DualAlarmReceiver turns that extra into a notification that opens the home
 * screen. The shadow AlarmManager records the alarms so their trigger time, interval and saved
 * intent can be read back.
 */
package com.eltefen.englishtorussiantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.eltefen.englishtorussiantranslator.GlobalUtil.DualAlarmReceiver;
import com.eltefen.englishtorussiantranslator.GlobalUtil.NotificationScheduler;
import com.eltefen.englishtorussiantranslator.ui.DualRusMainActivity;
import com.eltefen.englishtorussiantranslator.ui.DualRusSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Job 13: the daily word alarms and their notification. */
public class DailyWordsTest extends AppTest {

    static ShadowAlarmManager.ScheduledAlarm onlyAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must be scheduled, so each reschedule replaces the previous one
        // instead of adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        return alarms.getNextScheduledAlarm();
    }

    /** The next hh:mm after now, at 0 seconds. */
    static void assertNext(int hour, int minute, long triggerAt) {
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(triggerAt);
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger must lie within the next 24 hours, with 1 s of slack for elapsed time; at
        // 22:00, for example, an alarm for 21:30 must fall on the next day, 23.5 hours ahead.
        assertTrue(triggerAt > now - 1000 && triggerAt <= now + 86400000L);
    }

    @Test
    public void homeSetsTheEveningAlarmWithThreeWordsAndItPostsThem() {
        startHome();
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        // 21:30 is the time the home screen asks for, repeating once a day.
        assertNext(21, 30, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        String words = fired.getStringExtra("wod");
        // Three lines, each shaped "word : meaning"; (?s) lets .* span the line breaks between
        // them.
        assertEquals(3, words.split("\n").length);
        assertTrue(words, words.matches("(?s)\\S.* : \\S.*"));

        Application app = RuntimeEnvironment.getApplication();
        // Called directly with the alarm's saved intent, the way the alarm would deliver it.
        new DualAlarmReceiver().onReceive(app, fired);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 0 is the one the receiver posts.
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Today's new Words", shadowOf(posted).getContentTitle().toString());
        assertEquals(words, shadowOf(posted).getContentText().toString());
        assertEquals(DualRusMainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootAndTheLauncherSetTheAlarmAgainWithTheSameWords() {
        startHome();
        String words = shadowOf(onlyAlarm().operation).getSavedIntent().getStringExtra("wod");
        Application app = RuntimeEnvironment.getApplication();
        // A boot broadcast moves the alarm to 9:30 without picking new words.
        new DualAlarmReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = onlyAlarm();
        assertNext(9, 30, alarm.getTriggerAtMs());
        assertEquals(words, shadowOf(alarm.operation).getSavedIntent().getStringExtra("wod"));

        // The splash moves it to 18:48, again with the same words, and leaves the receiver
        // component enabled so boot broadcasts can reach it.
        Robolectric.buildActivity(DualRusSplashActivity.class).setup();
        alarm = onlyAlarm();
        assertNext(18, 48, alarm.getTriggerAtMs());
        assertEquals(words, shadowOf(alarm.operation).getSavedIntent().getStringExtra("wod"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, DualAlarmReceiver.class)));
    }

    @Test
    public void aTimeAlreadyPassedTodayIsSetForTomorrow() {
        Calendar hourAgo = Calendar.getInstance();
        // An hour back has surely passed today, so the next trigger falls about 23 hours ahead;
        // the 22-hour bound leaves slack. At 00:30, for example, this gives 23:30, which is still
        // later today and 23 hours off.
        hourAgo.add(Calendar.HOUR_OF_DAY, -1);
        int hour = hourAgo.get(Calendar.HOUR_OF_DAY), minute = hourAgo.get(Calendar.MINUTE);
        NotificationScheduler.scheduleDaily(RuntimeEnvironment.getApplication(), DualAlarmReceiver.class, hour, minute);
        long triggerAt = onlyAlarm().getTriggerAtMs();
        assertNext(hour, minute, triggerAt);
        assertTrue(triggerAt > System.currentTimeMillis() + 22 * 3600000L);
    }
}
