package service.ipc.remote;

import vpn.exceptions.VpnException;

/**
 * The binder error (vpn.service.ipc.aidl.ErrorInfo) under the name the client callbacks use; they
 * read the exception as {@code exception}.
 */
public class ErrorInfo extends vpn.service.ipc.aidl.ErrorInfo {
    public final VpnException exception;

    public ErrorInfo(VpnException error) {
        super(error);
        // The exception is kept as VpnException, so callbacks can read it without a cast.
        this.exception = error;
    }
}
