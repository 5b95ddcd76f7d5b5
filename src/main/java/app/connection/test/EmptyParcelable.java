/*
 * A Parcelable with no content: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance round-trips as a bare marker; CREATOR is the static field Android looks
 * up to unparcel it.
 */
package app.connection.test;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyParcelable implements Parcelable {

    public static final Parcelable.Creator<EmptyParcelable> CREATOR = new Parcelable.Creator() {
        @Override public Object createFromParcel(Parcel parcel) { return new EmptyParcelable(parcel); }
        @Override public Object[] newArray(int i) { return new EmptyParcelable[i]; }
    };

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel parcel, int i) { /* empty parcelable, no write */ }

    public EmptyParcelable(Parcel parcel) { this(); }

    public EmptyParcelable() { }
}
