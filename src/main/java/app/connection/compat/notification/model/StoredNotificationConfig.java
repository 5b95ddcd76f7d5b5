package app.connection.compat.notification.model;

import android.os.Parcel;

import com.anchorfree.sdk.NotificationConfig;

/**
 * The older stored form of the notification config, which NotificationConfigLoader reads when the
 * stored bytes are not a NotificationConfig: the same fields in the same parcel layout.
 */
public class StoredNotificationConfig extends NotificationConfig {
    public StoredNotificationConfig(Parcel in) {
        // Reads with the superclass's parcel layout, which the older stored bytes share.
        super(in);
    }

    /**
     * Parcelable needs a CREATOR on this class to rebuild the older stored form.
     */
    public static final Creator<StoredNotificationConfig> CREATOR = new Creator<StoredNotificationConfig>() {
        @Override
        public StoredNotificationConfig createFromParcel(Parcel in) {
            return new StoredNotificationConfig(in);
        }

        @Override
        public StoredNotificationConfig[] newArray(int size) {
            return new StoredNotificationConfig[size];
        }
    };
}
