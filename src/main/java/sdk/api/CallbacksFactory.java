package sdk.api;

import android.content.Context;

import app.connection.common.BackendFactory;
import app.connection.test.ConfigSource;
import app.connection.test.PrefsAware;
import app.connection.test.ServiceCallbacks;
import app.connection.test.SessionBundle;
import app.connection.test.deps.DependencyRegistry;
import app.device.DeviceIdentifiers;
import app.device.DeviceParams;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;

/**
 * Gives a transport's credentials provider the backend client of its partner client: the one the
 * registry's Backend factory makes for that client (with its own device params and executors).
 */
public final class CallbacksFactory {

    public static DeviceParams deviceInfo(Context context) {
        // The ConfigSource is looked up on every call, not kept.
        ConfigSource prefs = DependencyRegistry.getInstance().get(ConfigSource.class, null);
        return new DeviceParams(context, new DeviceIdentifiers(context, new PrefsAware(prefs)));
    }

    public static ServiceCallbacks createCallbacks(Context context, ClientInfo clientInfo, String sdkVersion,
                                                   DeviceParams deviceInfo, SessionBundle extras, Executor executor) {
        // Only clientInfo decides the result; the other arguments are not read.
        return BackendFactory.forClient(clientInfo);
    }
}
