package app.sdk.vpn.session;

import android.os.Parcel;

/**
 * The attempt id of a VPN start (service.ipc.client.Status) as the service's session state
 * makes it; {@code id} is the attempt id.
 */
public class Status extends app.route.session.SessionInfo {
    /**
     * Shared instance with no attempt id and a zero timestamp.
     */
    public static final Status EMPTY = new Status("", 0);
    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            // Reads the attempt id before the timestamp, so the parcel must be written in that
            // same order.
            return new Status(in.readString(), in.readLong());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    public final String id;

    public Status(String attemptId, long timestamp) {
        super(attemptId, timestamp);
        // id holds the same value as the attempt id given to the superclass.
        this.id = attemptId;
    }
}
