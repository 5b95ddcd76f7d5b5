/*
 * Carries one VpnException through a Parcel so ServiceCallback.onError can deliver it to another
 * process; writeToParcel and the Parcel constructor are mirror halves, and CREATOR is what readers
 * call to rebuild it.
 */
package vpn.service.ipc.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import vpn.exceptions.VpnException;

/**
 * A VPN error as it crosses the binder: the exception itself, written as a Serializable.
 */
public class ErrorInfo implements Parcelable {
    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel in) {
            return new ErrorInfo(in);
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };

    public final VpnException error;

    public ErrorInfo(VpnException error) {
        this.error = error;
    }

    public ErrorInfo(Parcel in) {
        this((VpnException) in.readSerializable());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Java serialization writes the exception together with its message and cause chain, and
        // the Parcel constructor casts what it reads back to VpnException.
        dest.writeSerializable(error);
    }
}
