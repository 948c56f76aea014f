/*
 * Schedules a one-shot wake-up alarm for a random whole hour on the next day, which broadcasts to
 * the everyday-bonus receiver. The calendar time is built first, then wrapped in a PendingIntent,
 * and then handed to whichever AlarmManager call the running SDK level supports.
 */
package app.jalvolio.com.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.jalvolio.com.receiver.AlarmNotificationEveryDayBonusReceiver;

import java.util.Calendar;
import java.util.Random;

public class AlarmUtil {

    public static final int ALARM_TYPE_EVERYDAY_BONUS = 1;
    public static final int ALARM_TYPE_OPEN_MARKET = 2;
    public static final int ALARM_TYPE_CLOSE_MARKET = 3;

    public static void setAlarmTypeEverydayBonus(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // nextInt(5) yields 0 to 4, so the hour is 14 to 18. Called at 22:30 with a draw of 2, the
        // alarm lands at 16:00:00.000 the next day.
        int TOUCH_PUSH_AT_HOUR = 14 + new Random().nextInt(5);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        mCalendar.set(Calendar.HOUR_OF_DAY, TOUCH_PUSH_AT_HOUR);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        long triggerAt = mCalendar.getTimeInMillis();
        Intent intent = new Intent(context, AlarmNotificationEveryDayBonusReceiver.class);
        intent.setAction("app.cryptomania.com.EVERYDAY_PUSH");
        // A fixed request code with an equal intent matches the earlier PendingIntent, so calling
        // this again replaces the pending alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_TYPE_EVERYDAY_BONUS, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // SDK < 4.4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        // SDK >= 4.4 && SDK < 6.0
        else if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
        // SDK >= 6.0
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
        }
    }

}
