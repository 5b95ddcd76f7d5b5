package app.sdk.network.consent;

import app.net.monitor.NetworkChangeEvent;

/**
 * The network a reconnect attempt is allowed to be made on: the one the reconnect's checker
 * accepted.
 */
public class NetConsent {
    public final NetworkChangeEvent network;

    public NetConsent(NetworkChangeEvent network) {
        this.network = network;
    }

    @Override
    public String toString() {
        // Prints the network through its own toString; a null network prints as "null".
        return "NetConsent{" + network + '}';
    }
}
