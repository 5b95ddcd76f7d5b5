/*
 * Holds the notification settings as an immutable value built either from a Builder or from a
 * Parcel. The Builder starts from defaults, each setter replaces one field, and build copies every
 * field into the config. writeToParcel and the Parcel constructor walk the same fields in the same
 * order. Each per-state text is written as a presence flag followed by its title and message, so
 * the two methods must always change together. CREATOR lets Android rebuild the config from parcel
 * bytes.
 */
package com.anchorfree.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the SDK's notification shows the VPN state: its channel, whether it is shown at all, its
 * icons, the activity action a tap opens, and a title and message per state. A state without a
 * text shows no notification. NotificationConfigWriter stores it as its Parcel bytes.
 */
public class NotificationConfig implements Parcelable {
    public final String channelId;
    public final boolean disabled;
    public final Bitmap icon;
    public final String clickAction;
    public final StateText idle;
    public final StateText pause;
    public final StateText cnl;
    public final StateText connecting;
    public final StateText connected;
    /**
     * 0 means the app's launcher icon.
     */
    public final int smallIconId;

    public NotificationConfig(Builder builder) {
        channelId = builder.channelId;
        disabled = builder.disabled;
        icon = builder.icon;
        clickAction = builder.clickAction;
        idle = builder.idle;
        pause = builder.pause;
        cnl = builder.cnl;
        connecting = builder.connecting;
        connected = builder.connected;
        smallIconId = builder.smallIconId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change to one order without
     * the other shifts every later field.
     */
    public NotificationConfig(Parcel in) {
        channelId = in.readString();
        // Any nonzero int reads as true, matching the 1 or 0 that writeToParcel writes.
        disabled = in.readInt() != 0;
        // A null icon written by writeParcelable comes back as null here.
        icon = in.readParcelable(Bitmap.class.getClassLoader());
        clickAction = in.readString();
        idle = StateText.read(in);
        pause = StateText.read(in);
        cnl = StateText.read(in);
        connecting = StateText.read(in);
        connected = StateText.read(in);
        // Read last because it is written last.
        smallIconId = in.readInt();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with one read in the Parcel constructor, in the same position.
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

    /**
     * Android calls createFromParcel to rebuild a config from the bytes writeToParcel produced.
     */
    public static final Creator<NotificationConfig> CREATOR = new Creator<NotificationConfig>() {
        @Override
        public NotificationConfig createFromParcel(Parcel in) {
            return new NotificationConfig(in);
        }

        @Override
        public NotificationConfig[] newArray(int size) {
            return new NotificationConfig[size];
        }
    };

    /**
     * The notification's title and message in one state.
     */
    public static final class StateText {
        public final String title;
        public final String message;

        public StateText(String title, String message) {
            this.title = title;
            this.message = message;
        }

        /**
         * A zero flag gives null, so a state without a text stays without one after a round trip;
         * otherwise title is read before message because Java evaluates arguments left to right.
         */
        static StateText read(Parcel in) {
            return in.readInt() != 0 ? new StateText(in.readString(), in.readString()) : null;
        }

        static void write(StateText text, Parcel dest) {
            // For example, null writes only 0, while ("Paused", "VPN is paused") writes 1, then
            // "Paused", then "VPN is paused".
            dest.writeInt(text != null ? 1 : 0);
            if (text != null) {
                dest.writeString(text.title);
                dest.writeString(text.message);
            }
        }
    }

    /**
     * Starts from the SDK's default: shown, on channel "vpn_status", with texts while connecting,
     * connected and paused, none while idle.
     */
    public static final class Builder {
        /**
         * Left unset, disabled is false, icon, clickAction, idle and cnl are null, and smallIconId
         * is 0.
         */
        String channelId = "vpn_status";
        boolean disabled;
        Bitmap icon;
        String clickAction;
        StateText idle;
        StateText pause = new StateText("Paused", "VPN is paused");
        StateText cnl;
        StateText connecting = new StateText("Connecting", "VPN is connecting");
        StateText connected = new StateText("Connected", "VPN is connected");
        int smallIconId;

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        /**
         * There is no setter that clears the flag again, so once this is called every later build
         * gives a disabled config.
         */
        public Builder disabled() {
            disabled = true;
            return this;
        }

        public Builder icon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        public Builder clickAction(String clickAction) {
            this.clickAction = clickAction;
            return this;
        }

        /**
         * Idle has no default text, so without this call the idle state shows no notification.
         */
        public Builder inIdle(String title, String message) {
            idle = new StateText(title, message);
            return this;
        }

        public Builder inPause(String title, String message) {
            pause = new StateText(title, message);
            return this;
        }

        /**
         * Like idle, cnl has no default text unless this is called.
         */
        public Builder inCnl(String title, String message) {
            cnl = new StateText(title, message);
            return this;
        }

        public Builder inConnecting(String title, String message) {
            connecting = new StateText(title, message);
            return this;
        }

        public Builder inConnected(String title, String message) {
            connected = new StateText(title, message);
            return this;
        }

        public Builder smallIconId(int smallIconId) {
            this.smallIconId = smallIconId;
            return this;
        }

        /**
         * The constructor copies the fields at build time, so later setter calls on the same
         * Builder do not change a config already built.
         */
        public NotificationConfig build() {
            return new NotificationConfig(this);
        }
    }
}
