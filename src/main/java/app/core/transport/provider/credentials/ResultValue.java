package app.core.transport.provider.credentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A credentials answer, as it crosses from the app's credentials provider to the VPN service
 * (Bundle "response"): the tunnel interface's parameters (JSON), the transport's session config,
 * the credentials and client info (JSON), the params reported with the connection
 * (serverParams, read by the service as customParams), the tracking extras (read as
 * trackingData) and a message to log.
 */
public class ResultValue implements Parcelable {
    public static final Creator<ResultValue> CREATOR = new Creator<ResultValue>() {
        @Override
        public ResultValue createFromParcel(Parcel in) {
            // The bundles are unparcelled with this class's loader.
            ClassLoader loader = ResultValue.class.getClassLoader();
            // Reads back in writeToParcel's order: four strings, two bundles, then one string.
            // Changing either side alone shifts every later field.
            return new ResultValue(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readBundle(loader), in.readBundle(loader), in.readString());
        }

        @Override
        public ResultValue[] newArray(int size) {
            return new ResultValue[size];
        }
    };

    public final String vpnParams;
    public final String config;
    public final String credentials;
    public final String clientInfo;
    public final Bundle serverParams;
    public final Bundle customParams;
    public final Bundle extras;
    public final Bundle trackingData;
    public final String message;

    public ResultValue(String vpnParams, String config, String credentials, String clientInfo,
                       Bundle serverParams, Bundle extras, String message) {
        this.vpnParams = vpnParams;
        this.config = config;
        this.credentials = credentials;
        this.clientInfo = clientInfo;
        this.serverParams = serverParams;
        // customParams and trackingData are the same objects as serverParams and extras, not
        // copies: changing one changes the other. Only the originals are parcelled, and the
        // constructor rebuilds the aliases on read.
        this.customParams = serverParams;
        this.extras = extras;
        this.trackingData = extras;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(vpnParams);
        dest.writeString(config);
        dest.writeString(credentials);
        dest.writeString(clientInfo);
        // Two bundles only, serverParams before extras, matching the reader.
        dest.writeBundle(serverParams);
        dest.writeBundle(extras);
        dest.writeString(message);
    }
}
