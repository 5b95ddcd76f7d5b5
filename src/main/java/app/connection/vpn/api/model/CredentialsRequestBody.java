package app.connection.vpn.api.model;

/**
 * A request for VPN credentials: the country to connect to (empty for any) and the transport they
 * are for. Credentials are cached under prefix() + name() + suffix().
 */
public class CredentialsRequestBody {
    public final String country;
    public final String transport;

    public CredentialsRequestBody(String country, String transport) {
        this.country = country;
        this.transport = transport;
    }

    /**
     * The cache key joins the three parts: country "us" with transport "udp" gives "creds:us:udp";
     * an empty country gives "creds::udp".
     */
    public String prefix() {
        return "creds:";
    }

    public String name() {
        return country;
    }

    public String suffix() {
        return ":" + transport;
    }

    @Override
    public String toString() {
        return "CredentialsRequestBody{country='" + country + "', transport='" + transport + "'}";
    }
}
