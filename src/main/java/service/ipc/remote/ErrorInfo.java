package service.ipc.remote;

import vpn.exceptions.Converter;

/**
 * The binder error (vpn.service.ipc.aidl.ErrorInfo) under the name the client callbacks use; they
 * read the exception as {@code exception}.
 */
public class ErrorInfo extends vpn.service.ipc.aidl.ErrorInfo {
    public final Converter exception;

    public ErrorInfo(Converter error) {
        super(error);
        this.exception = error;
    }
}
