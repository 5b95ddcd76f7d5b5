package app.route.callback;

import android.os.Parcel;

import vpn.exceptions.VpnException;

/**
 * The binder error (vpn.service.ipc.aidl.ErrorInfo) under the name the service side and
 * RemoteVpnStateListener use; they read the exception as {@code cause}.
 */
public class ErrorInfo extends vpn.service.ipc.aidl.ErrorInfo {
    public static final Creator<ErrorInfo> CREATOR = new Creator<ErrorInfo>() {
        @Override
        public ErrorInfo createFromParcel(Parcel in) {
            // A parcel holding anything but a VpnException fails this cast with
            // ClassCastException.
            return new ErrorInfo((VpnException) in.readSerializable());
        }

        @Override
        public ErrorInfo[] newArray(int size) {
            return new ErrorInfo[size];
        }
    };

    public final VpnException cause;

    public ErrorInfo(VpnException error) {
        super(error);
        // Kept in its own field so that readers take it as cause.
        this.cause = error;
    }
}
