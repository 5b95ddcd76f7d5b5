/*
 * Gives access to an SDK instance's backend and connection. The shared concurrent map keeps
 * instances by name.
 */
package app.connection.test;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface SdkInstance {
    Map<String, SdkInstance> instances = new ConcurrentHashMap<>();

    ServiceCallbacks getBackend();

    SessionMarker getConnection();
}
