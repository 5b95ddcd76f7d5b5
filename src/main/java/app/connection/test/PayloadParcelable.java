/*
 * Wraps a Payload so that it can travel through a Parcel: it is written as a nested parcelable and
 * read back with Payload's class loader.
 */
package app.connection.test;

import app.connection.common.data.Payload;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PayloadParcelable implements Parcelable {
	public final Payload payload;
	public PayloadParcelable(Payload payload) {
		this.payload = payload;
	}

	@Override public int describeContents() { return 0; }
	@Override public void writeToParcel(Parcel parcel, int i) {
		parcel.writeParcelable(this.payload, i);
	}

	public PayloadParcelable(Parcel parcel) {
		Payload payload = (Payload) parcel.readParcelable(Payload.class.getClassLoader());
		// A parcel that holds no payload makes construction throw NullPointerException, so an
		// instance built from a Parcel always carries a payload.
		Objects.requireNonNull(payload);
		this.payload = payload;
	}

	public static final Parcelable.Creator<PayloadParcelable> CREATOR = new Parcelable.Creator() {
		@Override public Object createFromParcel(Parcel parcel) { return new PayloadParcelable(parcel); }
		@Override public Object[] newArray(int i) { return new PayloadParcelable[i]; }
	};
}
