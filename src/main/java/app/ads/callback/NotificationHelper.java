package app.ads.callback;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

public class NotificationHelper extends ContextWrapper {
    public android.app.NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // Notification channels exist only from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                android.app.NotificationChannel  chan1 = new android.app.NotificationChannel ("com.example.kingvpnapp",
                        "cloudvpn1", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                chan1.enableLights(false);
                chan1.enableVibration(true);
                // Visibility 0 means lock screens show the notification with its private content
                // hidden.
                chan1.setLockscreenVisibility(0);
                getNotificationManager().createNotificationChannel(chan1);
            } catch (Exception e){

            }

        }
    }

    /**
     * The channel id must match the one created in the constructor.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public android.app.Notification.Builder buildNotification(String title, String msg, PendingIntent contentIntent, int icondrawable) {
        Notification.Builder nb = new Notification.Builder(getApplicationContext(), "com.example.kingvpnapp")
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(icondrawable)
                .setAutoCancel(true);
        return  nb;
    }

    /**
     * Looks up the service on first use and caches it for later calls.
     */
    public android.app.NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
