/*
 * Supported VPN protocols, each carrying the label that toString returns, for example
 * "openvpn-udp" for OPENVPN_UDP.
 */
package app.model;

/**
 * Поддерживаемые VPN-протоколы
 */
public enum VpnProtocol {

    HYDRA_TCP("hydra-tcp"),
    OPENVPN_TCP("openvpn-tcp"),
    OPENVPN_UDP("openvpn-udp"),
    /**
     * The AUTO variant's label has no transport suffix.
     */
    OPENVPN_AUTO("openvpn"),;

    public final String label;

    VpnProtocol(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
