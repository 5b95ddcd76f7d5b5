/*
 * Carries a received/sent byte pair across binder and hands the same pair to ConnectionSession as
 * bytesIn and bytesOut.
 */
package app.route.callback;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The session's byte counters, received first; the end report reads them as bytesIn/bytesOut.
 */
public class TrafficStats extends ConnectionSession implements Parcelable {
    public static final Creator<TrafficStats> CREATOR = new Creator<TrafficStats>() {
        @Override
        public TrafficStats createFromParcel(Parcel in) {
            // The reads run left to right, so the first long becomes received, which matches the
            // order writeToParcel uses.
            return new TrafficStats(in.readLong(), in.readLong());
        }

        @Override
        public TrafficStats[] newArray(int size) {
            return new TrafficStats[size];
        }
    };

    public final long received;
    public final long sent;

    public TrafficStats(long received, long sent) {
        super(received, sent);
        this.received = received;
        this.sent = sent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // received is written first and then sent; the CREATOR depends on this order.
        dest.writeLong(received);
        dest.writeLong(sent);
    }
}
