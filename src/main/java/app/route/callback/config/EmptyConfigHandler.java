package app.route.callback.config;

import android.content.Context;
import android.os.Bundle;

import app.route.callback.setup.ConfigHandler;
import app.vpn.callback.ConnectListener;
import service.ipc.task.TunnelCallback;

import net.calrerel.probe.SocketProtector;

public final class EmptyConfigHandler implements ConfigHandler {

    public static final EmptyConfigHandler INSTANCE = new EmptyConfigHandler();

    @Override
    public final void handle(Context context, SocketProtector socketProtector, ConnectListener connectListener, Bundle bundle) {
        TunnelCallback log = VpnConfigController.LOG;
        connectListener.complete();
    }
}
