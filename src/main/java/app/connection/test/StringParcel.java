/*
 * A Parcelable that carries one string. writeToParcel writes it and the Parcel constructor reads
 * it back in the same single-field order, so a null text comes back as null.
 */
package app.connection.test;

import android.os.Parcel;
import android.os.Parcelable;

public class StringParcel implements Parcelable {

    public final String text;

    public StringParcel(String text) {
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
    }

    public StringParcel(Parcel in) {
        this.text = in.readString();
    }

    public static final Creator<StringParcel> CREATOR = new Creator<StringParcel>() {
        @Override
        public StringParcel createFromParcel(Parcel in) {
            return new StringParcel(in);
        }

        @Override
        public StringParcel[] newArray(int size) {
            return new StringParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
