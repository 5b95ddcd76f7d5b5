package app.connection.compat.notification.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The older stored form of the notification config, which NotificationConfigLoader reads when the
 * stored bytes are not a NotificationConfig. A state text is present or absent (null).
 */
public class StoredNotificationConfig implements Parcelable {
    public final String channelId;
    public final boolean disabled;
    public final Bitmap icon;
    public final String clickAction;
    public final StateText idle;
    public final StateText pause;
    public final StateText cnl;
    public final StateText connecting;
    public final StateText connected;
    public final int smallIconId;

    public StoredNotificationConfig(Parcel in) {
        channelId = in.readString();
        disabled = in.readInt() != 0;
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        clickAction = in.readString();
        idle = StateText.read(in);
        pause = StateText.read(in);
        cnl = StateText.read(in);
        connecting = StateText.read(in);
        connected = StateText.read(in);
        smallIconId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeInt(disabled ? 1 : 0);
        dest.writeParcelable(icon, flags);
        dest.writeString(clickAction);
        StateText.write(idle, dest);
        StateText.write(pause, dest);
        StateText.write(cnl, dest);
        StateText.write(connecting, dest);
        StateText.write(connected, dest);
        dest.writeInt(smallIconId);
    }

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

    /**
     * A state's title and message.
     */
    public static final class StateText {
        public final String title;
        public final String message;

        public StateText(String title, String message) {
            this.title = title;
            this.message = message;
        }

        static StateText read(Parcel in) {
            return in.readInt() != 0 ? new StateText(in.readString(), in.readString()) : null;
        }

        static void write(StateText text, Parcel dest) {
            dest.writeInt(text != null ? 1 : 0);
            if (text != null) {
                dest.writeString(text.title);
                dest.writeString(text.message);
            }
        }
    }
}
