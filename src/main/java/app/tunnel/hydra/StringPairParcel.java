/*
 * Parcelable holding two strings. writeToParcel writes first and then second, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must change together.
 */
package app.tunnel.hydra;

import android.os.Parcel;
import android.os.Parcelable;

public class StringPairParcel implements Parcelable
{
    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel;
     * newArray supplies typed arrays of the given size.
     */
    public static final Parcelable.Creator<StringPairParcel> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new StringPairParcel(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new StringPairParcel[i];
        }
    };

    public final String first;
    public final String second;

    public StringPairParcel(String firstValue, String secondValue) {
        this.first = firstValue;
        this.second = secondValue;
    }

    public StringPairParcel(Parcel parcel) {
        this.first = parcel.readString();
        this.second = parcel.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.first);
        parcel.writeString(this.second);
    }
}
