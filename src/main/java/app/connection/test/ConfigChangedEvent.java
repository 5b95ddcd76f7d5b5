package app.connection.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Posted on the SDK's event bus when the stored config changed (SdkSession.notifyChanged): a
 * Parcelable with no state. Writing stores nothing, and reading consumes nothing.
 */
public class ConfigChangedEvent implements Parcelable {

    /**
     * Lets the event cross a Parcel; since every instance is alike, reading yields a fresh empty
     * event.
     */
    public static final Creator<ConfigChangedEvent> CREATOR = new Creator<ConfigChangedEvent>() {
        @Override
        public ConfigChangedEvent createFromParcel(Parcel in) {
            return new ConfigChangedEvent(in);
        }
        @Override
        public ConfigChangedEvent[] newArray(int size) {
            return new ConfigChangedEvent[size];
        }
    };

    public ConfigChangedEvent() {
    }

    public ConfigChangedEvent(Parcel in) {
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
