/*
 * Immutable server description that can be compared, hashed and passed between processes through a
 * Parcel. Two instances are equal when all four fields match, and the hash mixes the same fields
 * in the same order with multiplier 31, so equal objects always hash alike.
 */
package app.network.reconnect;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerInfo implements Parcelable {

    public final String address;
    public final String protocol;
    public final String region;
    public final int priority;

    public ServerInfo(String address, String protocol, String region, int priority) {
        this.address = address;
        this.protocol = protocol;
        this.region = region;
        this.priority = priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class comparison rather than instanceof keeps equality symmetric if a subclass is
        // ever compared.
        if (o == null || ServerInfo.class != o.getClass()) {
            return false;
        }

        ServerInfo that = (ServerInfo) o;

        // The string fields are dereferenced directly, so a null address, protocol or region here
        // throws NullPointerException.
        return priority == that.priority
                && address.equals(that.address)
                && protocol.equals(that.protocol)
                && region.equals(that.region);
    }

    @Override
    public int hashCode() {
        int result = address.hashCode();
        result = 31 * result + protocol.hashCode();
        result = 31 * result + region.hashCode();
        result = 31 * result + priority;
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor: address, protocol,
        // region, then priority.
        dest.writeString(this.address);
        dest.writeString(this.protocol);
        dest.writeString(this.region);
        dest.writeInt(this.priority);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side would
     * shift values into the wrong fields.
     */
    public ServerInfo(Parcel in) {
        this.address = in.readString();
        this.protocol = in.readString();
        this.region = in.readString();
        this.priority = in.readInt();
    }

    public static final Parcelable.Creator<ServerInfo> CREATOR = new Parcelable.Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel source) {
            return new ServerInfo(source); }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size]; }
    };
}
