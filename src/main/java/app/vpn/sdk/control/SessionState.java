package app.vpn.sdk.control;

/**
 * The VPN service's session state (app.vpn.service.SessionState) under the name the stop steps
 * use.
 */
public class SessionState extends app.vpn.service.SessionState {
}
