/*
 * Wraps a context to post notifications on one channel. On API 26 and later the constructor
 * creates that channel with lights off and vibration on. buildNotification then returns
 * auto-cancelling builders bound to the same channel id. The system NotificationManager is looked
 * up on first use and cached.
 */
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
        // Notification channels exist only from API 26; below that the constructor just wraps the
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                android.app.NotificationChannel  notificationChannel = new android.app.NotificationChannel ("com.example.kingvpnapp",
                        "cloudvpn1", android.app.NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(true);
                // VISIBILITY_PRIVATE: lock screens show the notification with its private content
                // hidden.
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                // This first call to getNotificationManager also fills the cached field; any
                // exception during channel setup is swallowed, so the helper is still built.
                getNotificationManager().createNotificationChannel(notificationChannel);
            } catch (Exception e){

            }

        }
    }

    /**
     * Must only run on API 26 or later, because the builder constructor taking a channel id is
     * missing before it; the id matches the channel made in the constructor.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public android.app.Notification.Builder buildNotification(String title, String msg, PendingIntent contentIntent, int icondrawable) {
        return new Notification.Builder(getApplicationContext(), "com.example.kingvpnapp")
                .setContentIntent(contentIntent)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(icondrawable)
                .setAutoCancel(true);
    }

    public android.app.NotificationManager getNotificationManager() {
        // Lazy lookup: the service is fetched once, and later calls return the cached manager.
        if (notificationManager == null) {
            notificationManager = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
