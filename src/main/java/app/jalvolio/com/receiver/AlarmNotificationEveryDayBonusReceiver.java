package app.jalvolio.com.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.ui.SplashScreen;
import app.jalvolio.com.util.AlarmUtil;

/**
 * Receives the one-shot daily bonus alarm planned by AlarmUtil, posts the bonus notification when
 * it is enabled and plans the alarm of the next day.
 */
public class AlarmNotificationEveryDayBonusReceiver extends BroadcastReceiver {

    private final String NOTIFICATION_CHANNEL_EVERYDAY_BONUS = "everyday_bonus";
    /**
     * Differs from the closed-deal notification id 1, so the two notifications do not replace each
     * other.
     */
    private final int NOTIFICATION_ID_EVERYDAY_BONUS = 2;

    @Override
    public void onReceive(Context context, Intent intent) {
        PreferencesHelper mPref = new PreferencesHelper(context);
        if (mPref.is_notification_bonus_enabled()) {
            showNotificationEverydayBonus(context, mPref);
        }
        // The alarm is one-shot, so the next day is planned even while the notification is off.
        AlarmUtil.setAlarmTypeEverydayBonus(context);
    }

    private void showNotificationEverydayBonus(Context context, PreferencesHelper mPref) {
        String titleNotification = mPref.get_notification_bonus_title();
        String textNotification = mPref.get_notification_bonus_text();

        //intent
        Intent i = new Intent(context, SplashScreen.class);
        // The extra tells SplashScreen which flow opened it; its value is the channel id.
        i.putExtra("loader_type", NOTIFICATION_CHANNEL_EVERYDAY_BONUS);
        // Its own request code keeps this PendingIntent apart from the closed-deal one (code 0),
        // whose extras would otherwise be replaced.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, AlarmUtil.ALARM_TYPE_EVERYDAY_BONUS, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //notification bonus
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Define a importance level for your notification
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            //Create the notification channel object with the unique ID and importance level
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_EVERYDAY_BONUS, context.getString(R.string.app_name), importance);
            notificationChannel.setDescription(context.getString(R.string.app_name));

            //Submit the notification channel object the notification manager
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_EVERYDAY_BONUS)
                        .setContentTitle(titleNotification)
                        .setContentText(textNotification)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(textNotification))
                        .setLights(Color.RED, 1000, 1000)
                        .setVibrate(new long[]{0, 400, 250, 400})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Before Lollipop the launcher icon is used. Later versions draw the small icon as a white
        // mask, so a separate icon is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_push_icon);
        }
        notificationManager.notify(NOTIFICATION_ID_EVERYDAY_BONUS, notificationBuilder.build());
    }
}
