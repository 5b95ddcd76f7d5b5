package app.core.sdk;

import android.os.Bundle;

import service.ipc.client.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the start request back from a start bundle, and keeps the last connection attempt of each
 * session id.
 */
public abstract class SessionRegistry {
    /**
     * Single gets and puts are atomic through the synchronized wrapper; iterating over the map
     * must hold the map's own lock.
     */
    public final Map<String, Status> statuses = Collections.synchronizedMap(new HashMap<String, Status>());

    public abstract TransportFactory fromBundle(Bundle bundle);
}
