package com.anchorfree.sdk.exceptions;

import vpn.exceptions.VpnException;

/**
 * The backend answered with an error: content is its result code (e.g. NOT_AUTHORIZED), or
 * PARSE_EXCEPTION when its answer could not be read.
 */
public class PartnerApiException extends VpnException {
    public static final String CODE_NOT_AUTHORIZED = "NOT_AUTHORIZED";
    public static final String CODE_PARSE_EXCEPTION = "PARSE_EXCEPTION";

    public final String content;

    public PartnerApiException(String content, String message) {
        // The message is prefixed with the code. For example, "NOT_AUTHORIZED" and "bad token"
        // give "NOT_AUTHORIZED: bad token", and a null content gives "null: ...".
        super(content + ": " + message);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
