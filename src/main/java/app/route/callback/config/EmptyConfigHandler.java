/*
 * Serves as the handler when a config names no handler class: it does no setup and reports
 * completion to the connect listener right away, through one shared instance.
 */
package app.route.callback.config;

import android.content.Context;
import android.os.Bundle;

import app.route.callback.setup.ConfigHandler;
import app.vpn.callback.ConnectListener;

import net.calrerel.probe.SocketProtector;

public final class EmptyConfigHandler implements ConfigHandler {

    public static final EmptyConfigHandler INSTANCE = new EmptyConfigHandler();

    @Override
    public final void handle(Context context, SocketProtector socketProtector, ConnectListener connectListener, Bundle bundle) {
        connectListener.complete();
    }
}
