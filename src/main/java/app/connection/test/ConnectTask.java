/*
 * Takes the session config produced by the previous task and asks the controller's network state
 * provider for state on a background thread through NetworkStateRequest. That result, read as the
 * transport client, and the config then go to ConnectionStateTask to decide on a reconnect. The
 * chained task is returned as the result.
 */
package app.connection.test;

import com.anchorfree.sdk.SessionConfig;

import java.util.Objects;

import app.connection.common.network.NetworkStateProvider;
import bolts.Continuation;
import bolts.Task;

public final class ConnectTask implements Continuation {
    public final VpnController owner;

    public ConnectTask(VpnController controller) {
        this.owner = controller;
    }

    @Override
    public final Object then(Task message) {
        VpnController controller = this.owner;
        Objects.requireNonNull(controller);
        SessionConfig sessionConfig = (SessionConfig) message.getResult();
        NetworkStateProvider networkStateProvider = controller.networkHolder.provider;
        Objects.requireNonNull(networkStateProvider);
        return Task.callInBackground(new NetworkStateRequest(networkStateProvider)).continueWith(new ConnectionStateTask(controller, sessionConfig));
    }
}
