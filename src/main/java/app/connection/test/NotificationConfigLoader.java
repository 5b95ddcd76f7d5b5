/*
 * Restores the notification config that is saved in preferences as a Base64-encoded marshalled
 * Parcel. The bytes are first read as a NotificationConfig. If that throws, the same bytes are
 * read again as a StoredNotificationConfig and copied field by field into a NotificationConfig
 * builder. When neither read yields a config, a default-built one is returned.
 */
package app.connection.test;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.util.Base64;

import com.anchorfree.sdk.NotificationConfig;

import java.util.concurrent.Callable;

import app.connection.compat.notification.model.StoredNotificationConfig;

public final class NotificationConfigLoader implements Callable {
	public final SdkSession settings;

	public NotificationConfigLoader(SdkSession preferences) {
		this.settings = preferences;
	}

	@Override
	public final Object call() {
		// Decoding runs before the try, so malformed Base64 throws out of call() instead of
		// reaching the fallback.
		byte[] decode = Base64.decode(settings.prefs.getString("sdk:config:extra:notification", ""), Base64.DEFAULT);
		NotificationConfig notificationConfig;
		Parcel obtain = Parcel.obtain();
		try {
			obtain.unmarshall(decode, 0, decode.length);
			// unmarshall leaves the read position at the end of the data, so it is reset before
			// reading.
			obtain.setDataPosition(0);
			notificationConfig = obtain.readParcelable(NotificationConfig.class.getClassLoader());
			obtain.recycle();
			// A null read with no exception skips the stored-format attempt and ends in the
			// default config.
			if (notificationConfig != null) {
				return notificationConfig;
			}
		} catch (Throwable th) {
			obtain.recycle();
			// retry with the alternative stored format
			StoredNotificationConfig stored;
			try {
				// A fresh Parcel is needed here because the first one has already been recycled.
				Parcel legacyParcel = Parcel.obtain();
				legacyParcel.unmarshall(decode, 0, decode.length);
				legacyParcel.setDataPosition(0);
				stored = legacyParcel.readParcelable(StoredNotificationConfig.class.getClassLoader());
				legacyParcel.recycle();
			} catch (Throwable unused) {
				stored = null;
			}
			if (stored != null) {
				NotificationConfig.Builder configBuilder = NotificationConfig.newBuilder().channelId(stored.channelId);
				if (stored.disabled) {
					configBuilder.disabled();
				}
				Bitmap bitmap = stored.icon;
				if (bitmap != null) {
					configBuilder.icon(bitmap);
				}
				String clickAction = stored.clickAction;
				if (clickAction != null) {
					configBuilder.clickAction(clickAction);
				}
				// Each state's title and message are set only when that state was stored, so the
				// builder keeps its defaults for the other states.
				StoredNotificationConfig.StateText idle = stored.idle;
				if (idle != null) {
					configBuilder.inIdle(idle.title, idle.message);
				}
				StoredNotificationConfig.StateText pause = stored.pause;
				if (pause != null) {
					configBuilder.inPause(pause.title, pause.message);
				}
				StoredNotificationConfig.StateText cnl = stored.cnl;
				if (cnl != null) {
					configBuilder.inCnl(cnl.title, cnl.message);
				}
				StoredNotificationConfig.StateText connecting = stored.connecting;
				if (connecting != null) {
					configBuilder.inConnecting(connecting.title, connecting.message);
				}
				StoredNotificationConfig.StateText connected = stored.connected;
				if (connected != null) {
					configBuilder.inConnected(connected.title, connected.message);
				}
				configBuilder.smallIconId(stored.smallIconId);
				return configBuilder.build();
			}
		}
		return NotificationConfig.newBuilder().build();
	}
}
