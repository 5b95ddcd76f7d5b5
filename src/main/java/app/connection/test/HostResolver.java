/*
 * Adds two lookups to the core host resolver, each mapping an endpoint and session config to a
 * host string.
 */
package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import app.connection.api.http.hosts.Endpoint;

public interface HostResolver extends app.core.sdk.HostResolver {
    String resolveHostFor(Endpoint host, String state, String fallback, SessionConfig sessionConfig);

    String resolveHost(Endpoint host, SessionConfig sessionConfig);
}
