package app.route.callback.setup;

import android.content.Context;
import android.os.Bundle;

import app.vpn.callback.ConnectListener;

import net.calrerel.probe.SocketProtector;

/**
 * The handler the service config names, run with the start extras before a connect; it completes
 * the listener or fails it.
 */
public interface ConfigHandler {
    /**
     * Returns nothing; the outcome reaches the caller only through connectListener, so every path
     * must complete or fail it.
     */
    void handle(Context context, SocketProtector socketProtector, ConnectListener connectListener, Bundle bundle);
}
