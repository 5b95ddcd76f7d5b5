/*
 * Shows, replaces or removes the single VPN notification for bound clients. A client sends a
 * Message to the Messenger returned by onBind, and the main-thread handler passes the message's
 * obj to show. show either cancels the notification or builds one from the UI's title, text, icons
 * and tap intent, then posts it under the fixed id.
 */
package com.anchorfree.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.connection.test.NotificationController;

import com.infusiblecoder.kingvpnapp.R;

/**
 * The bound service that shows the VPN state notification: each Message it is sent carries the
 * notification UI to show (NotificationController.NotificationUi), or null to remove it.
 */
public class SdkNotificationService extends Service {
    /**
     * One notification, so each UI replaces the last.
     */
    public static final int NOTIFICATION_ID = 3334;

    /**
     * The handler runs on the main looper, so show always runs on the main thread, whichever
     * thread the client sent from. msg.obj must be a NotificationUi or null for the cast to pass.
     */
    public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            show((NotificationController.NotificationUi) msg.obj);
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    public void show(NotificationController.NotificationUi ui) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        if (ui == null) {
            manager.cancel(NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second one; the platform
            // keeps the existing channel and only updates its title and description.
            NotificationChannel channel = new NotificationChannel(ui.channel,
                    getString(R.string.sdk_notification_channel_title), NotificationManager.IMPORTANCE_LOW);
            channel.setDescription(getString(R.string.sdk_notification_channel_description));
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, ui.channel);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setContentTitle(ui.title)
                .setContentText(ui.text)
                .setSmallIcon(ui.smallIcon)
                .setContentIntent(ui.intent)
                .setLargeIcon(ui.largeIcon);
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
