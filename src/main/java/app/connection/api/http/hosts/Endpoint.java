package app.connection.api.http.hosts;

/**
 * A backend answer naming the hosts a connection goes to, as a host resolver is given it.
 */
public interface Endpoint {
}
