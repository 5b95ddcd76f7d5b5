package com.anchorfree.sdk.exceptions;

import vpn.exceptions.VpnException;

/**
 * The connect failed before a transport could be used: the credentials fetch failed, or gave no
 * result or no credentials provider for the requested transport.
 */
public class InvalidTransportException extends VpnException {

    /**
     * No message and no cause: the class alone tells the failure.
     */
    public InvalidTransportException() {
        super();
    }
}
