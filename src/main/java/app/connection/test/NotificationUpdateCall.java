package app.connection.test;

import android.app.PendingIntent;
import android.content.Intent;

import app.connection.common.data.Payload;
import app.route.callback.ConnectionState;

import com.anchorfree.sdk.NotificationConfig;
import com.infusiblecoder.kingvpnapp.R;

import java.util.concurrent.Callable;

/**
 * Builds the notification UI for a state from the config: its title and message in that state.
 * Null (no notification) when the config is disabled or has no text for the state.
 */
public final class NotificationUpdateCall implements Callable<NotificationController.NotificationUi> {
    public final SdkNotifications notifications;
    public final Payload payload;
    public final NotificationConfig config;

    public NotificationUpdateCall(SdkNotifications notifications, Payload payload, NotificationConfig config) {
        this.notifications = notifications;
        this.payload = payload;
        this.config = config;
    }

    @Override
    public NotificationController.NotificationUi call() {
        // The payload must be a ConnectionState. Any other type throws ClassCastException, and a
        // null payload throws in the switch.
        NotificationConfig.StateText text = textOf((ConnectionState) payload);
        // Checked after the lookup, so even a disabled config needs a ConnectionState payload.
        if (config.disabled || text == null) {
            return null;
        }
        PendingIntent intent = null;
        // Without a click action the notification carries no PendingIntent.
        if (config.clickAction != null) {
            // setPackage keeps the implicit intent inside this app.
            Intent click = new Intent(config.clickAction).setPackage(notifications.context.getPackageName());
            // Recent Android releases require a mutability flag on every PendingIntent.
            intent = PendingIntent.getActivity(notifications.context, 0, click, PendingIntent.FLAG_IMMUTABLE);
        }
        // A zero id counts as unset, so the launcher icon is used instead.
        int smallIcon = config.smallIconId != 0 ? config.smallIconId : R.drawable.ic_launcher;
        return new NotificationController.NotificationUi(text.title, text.message, smallIcon, config.channelId, intent, config.icon);
    }

    /**
     * Every connecting step shows the connecting text; disconnecting and error show the idle one.
     */
    private NotificationConfig.StateText textOf(ConnectionState state) {
        switch (state) {
            case CONNECTING_PERMISSIONS:
            case CONNECTING_CREDENTIALS:
            case CONNECTING_VPN:
                return config.connecting;
            case CONNECTED:
                return config.connected;
            case PAUSED:
                return config.pause;
            // Any state not listed, including enum values added later, gets the idle text.
            default:
                return config.idle;
        }
    }
}
