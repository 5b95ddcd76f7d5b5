package app.network.reconnect;

import app.sdk.network.consent.NetConsent;

/**
 * Makes one reconnect attempt (the VPN service starts the VPN again); it ends the attempt with
 * ReconnectionManager.finishAttempt.
 */
public interface SessionConnector {
    /**
     * attempt is 1 for the first attempt. No further attempt starts until finishAttempt is called.
     */
    void attemptConnect(ReconnectEndpoint endpoint, NetConsent consent, int attempt);

    /**
     * The reconnect's attempts are used up: the paused VPN stops.
     */
    void giveUp();
}
