package com.anchorfree.sdk.exceptions;

import vpn.exceptions.VpnException;

/**
 * The VPN failed because the carrier's cnl list blocks it; the SDK keeps the time it was told
 * (StateEventListener).
 */
public class CnlBlockedException extends VpnException {
}
