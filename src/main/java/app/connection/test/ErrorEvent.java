package app.connection.test;

import vpn.service.ipc.aidl.ErrorInfo;

/**
 * Posted on the bus when the VPN service reports a failure; report holds the error.
 */
public class ErrorEvent {
    /**
     * Built by the state adapter from the VpnException the service reported.
     */
    public final ErrorInfo report;

    public ErrorEvent(ErrorInfo report) {
        this.report = report;
    }
}
