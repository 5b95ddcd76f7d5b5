package app.connection.test;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.concurrent.Callable;

import app.connection.compat.notification.model.StoredNotificationConfig;

/**
 * Loads the stored notification config from Base64-encoded Parcel bytes and always returns a
 * config.
 */
public final class NotificationConfigLoader implements Callable {
	public final SdkSession settings;

	public NotificationConfigLoader(SdkSession preferences) {
		this.settings = preferences;
	}

	@Override
	public final Object call() {
		// An absent key decodes to an empty array, which yields a null parcelable and so the
		// default config at the end.
		byte[] decode = Base64.decode(settings.prefs.getString("sdk:config:extra:notification", ""), 0);
		NotificationConfig notificationConfig;
		Parcel obtain = Parcel.obtain();
		try {
			obtain.unmarshall(decode, 0, decode.length);
			obtain.setDataPosition(0);
			notificationConfig = obtain.readParcelable(NotificationConfig.class.getClassLoader());
			obtain.recycle();
			// A successful read that returns null skips the legacy path and falls through to the
			// default config.
			if (notificationConfig != null) {
				return notificationConfig;
			}
		} catch (Throwable th) {
			obtain.recycle();
			// retry with the alternative stored format
			StoredNotificationConfig stored;
			// If this legacy read also fails, stored becomes null and the default config is
			// returned.
			try {
				Parcel obtain2 = Parcel.obtain();
				obtain2.unmarshall(decode, 0, decode.length);
				obtain2.setDataPosition(0);
				stored = obtain2.readParcelable(StoredNotificationConfig.class.getClassLoader());
				obtain2.recycle();
			} catch (Throwable unused) {
				stored = null;
			}
			if (stored != null) {
				// Only the fields present in the stored record are copied; absent state texts keep
				// the builder's defaults.
				NotificationConfig.Builder channelId = NotificationConfig.newBuilder().channelId(stored.channelId);
				if (stored.disabled) {
					channelId.disabled();
				}
				Bitmap bitmap = stored.icon;
				if (bitmap != null) {
					channelId.icon(bitmap);
				}
				String clickAction = stored.clickAction;
				if (clickAction != null) {
					channelId.clickAction(clickAction);
				}
				StoredNotificationConfig.StateText idle = stored.idle;
				if (idle != null) {
					channelId.inIdle(idle.title, idle.message);
				}
				StoredNotificationConfig.StateText pause = stored.pause;
				if (pause != null) {
					channelId.inPause(pause.title, pause.message);
				}
				StoredNotificationConfig.StateText cnl = stored.cnl;
				if (cnl != null) {
					channelId.inCnl(cnl.title, cnl.message);
				}
				StoredNotificationConfig.StateText connecting = stored.connecting;
				if (connecting != null) {
					channelId.inConnecting(connecting.title, connecting.message);
				}
				StoredNotificationConfig.StateText connected = stored.connected;
				if (connected != null) {
					channelId.inConnected(connected.title, connected.message);
				}
				channelId.smallIconId(stored.smallIconId);
				return channelId.build();
			}
		}
		return NotificationConfig.newBuilder().build();
	}
}
