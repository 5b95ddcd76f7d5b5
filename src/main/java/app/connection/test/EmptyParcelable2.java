package app.connection.test;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable with no state. Writing stores nothing, and reading consumes nothing.
 */
public class EmptyParcelable2 implements Parcelable {

    public static final Creator<EmptyParcelable2> CREATOR = new Creator<EmptyParcelable2>() {
        @Override
        public EmptyParcelable2 createFromParcel(Parcel in) {
            return new EmptyParcelable2(in);
        }
        @Override
        public EmptyParcelable2[] newArray(int size) {
            return new EmptyParcelable2[size];
        }
    };

    public EmptyParcelable2() {
    }

    public EmptyParcelable2(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
