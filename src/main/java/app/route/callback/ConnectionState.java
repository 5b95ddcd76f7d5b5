package app.route.callback;

import android.os.Parcel;
import android.os.Parcelable;

import app.connection.common.data.Payload;

/**
 * The VPN state, shared by the service, the SDK and the app. In a parcel it is its ordinal, as
 * RemoteVpnStateListener.Proxy writes it.
 */
public enum ConnectionState implements Payload {
    /**
     * Parcels carry the ordinal, so reordering or inserting constants changes the meaning of
     * values sent between processes.
     */
    IDLE,
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTING_VPN,
    CONNECTED,
    PAUSED,
    DISCONNECTING,
    ERROR;

    public static final Creator<ConnectionState> CREATOR = new Creator<ConnectionState>() {
        @Override
        public ConnectionState createFromParcel(Parcel in) {
            // An ordinal outside the range throws ArrayIndexOutOfBoundsException.
            return values()[in.readInt()];
        }

        @Override
        public ConnectionState[] newArray(int size) {
            return new ConnectionState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
