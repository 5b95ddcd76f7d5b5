package com.anchorfree.sdk.exceptions;

import vpn.exceptions.Converter;

/**
 * The connect failed before a transport could be used: the credentials fetch failed, or gave no
 * result or no credentials provider for the requested transport.
 */
public class InvalidTransportException extends Converter {

    public InvalidTransportException() {
        super();
    }
}
