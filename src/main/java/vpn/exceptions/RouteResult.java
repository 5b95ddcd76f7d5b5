/*
 * VPN exception pairing a numeric result code with its message.
 */
package vpn.exceptions;

public class RouteResult extends VpnException {
    public final int code;

    public RouteResult(int resCode, String resMsg) {
        super(resMsg, null);
        this.code = resCode;
    }
}
