/*
 * A Parcelable value that pairs an attempt id string with a timestamp, with equality and hashing
 * over both fields. When a value read from a parcel equals EMPTY, unparcelling returns the shared
 * EMPTY instance, so identity checks against EMPTY still hold after IPC.
 */
package service.ipc.client;

import util.text.MessageFormatter;

import android.os.Parcel;
import android.os.Parcelable;

public class Status implements Parcelable {
	public static final Status EMPTY = new Status("", 0);
	public static final Creator<Status> CREATOR = new Creator<Status>() {
		@Override
		public Status createFromParcel(Parcel in) {
			Status status = new Status(in);
			// Canonicalises to the shared constant so callers can compare against EMPTY with ==.
			return status.equals(EMPTY) ? EMPTY : status;
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}
	};

	public final String attemptId;
	public final long timestamp;

	public Status(String attemptId, long timestamp) {
		this.attemptId = attemptId;
		this.timestamp = timestamp;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The exact class is compared, so an instance of a subclass is never equal to a Status.
		if (o == null || Status.class != o.getClass()) {
			return false;
		}
		Status other = (Status) o;
		if (timestamp != other.timestamp) {
			return false;
		}
		return attemptId.equals(other.attemptId);
	}

	@Override
	public int hashCode() {
		int result = attemptId.hashCode();
		// Folds the 64-bit timestamp into an int by XORing its high and low halves. For example,
		// (1L << 32) | 1 has halves 1 and 1 and contributes 0.
		result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
		return result;
	}

	@Override
	public String toString() {
		StringBuilder builder = MessageFormatter.begin("ConnectionAttemptId{id='");
		MessageFormatter.appendAll(builder, attemptId, '\'', ", time=");
		return builder.append(timestamp).append('}').toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order (string, then long) must match the read order in the Parcel constructor,
		// or the fields come back corrupted.
		dest.writeString(attemptId);
		dest.writeLong(timestamp);
	}

	public Status(Parcel in) {
		attemptId = in.readString();
		timestamp = in.readLong();
	}
}
