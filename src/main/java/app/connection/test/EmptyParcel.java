/*
 * A Parcelable with no content: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so CREATOR always returns a fresh, empty instance.
 */
package app.connection.test;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcel implements Parcelable {

    public EmptyParcel() {
    }

    public EmptyParcel(Parcel in) {
    }

    public static final Creator<EmptyParcel> CREATOR = new Creator<EmptyParcel>() {
        @Override
        public EmptyParcel createFromParcel(Parcel in) {
            return new EmptyParcel(in);
        }

        @Override
        public EmptyParcel[] newArray(int size) {
            return new EmptyParcel[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
