/*
 * Static entry points for the SDK: creating or fetching the single instance named [vpnAccess],
 * asking for the connection state, and registering state and traffic listeners on the core.
 * createInstance must run before getInstance, which otherwise throws NullPointerException. Each
 * registration adds the listener to a core list under that list's lock and also delivers one first
 * result on the core task pool.
 */
package app.connection.test;

import bolts.Task;

import app.vpn.callback.ResultCallback;
import app.vpn.callback.StateListener;
import app.vpn.callback.TrafficListener;
import app.connection.core.service.ServiceResultContinuation;
import app.route.callback.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.Map;
import java.util.Objects;

public final class VpnSdk {

    public static SdkInstance createInstance(ClientInfo clientInfo) {
        UnifiedSDKConfig config = new UnifiedSDKConfig(UnifiedSDKConfig.newBuilder());
        UnifiedSdkCore.getInstance();
        Map<String, SdkInstance> coreInstances = SdkInstance.instances;
        // A single shared instance is kept under the "[vpnAccess]" name.
        synchronized (coreInstances) {
            SdkInstance sdkInstance = coreInstances.get("[vpnAccess]");
            // Only the first call creates and saves an instance; later calls return the stored one
            // and ignore their clientInfo.
            if (sdkInstance == null) {
                sdkInstance = new DefaultSdkInstance(clientInfo, config);
                UnifiedSdkCore.getInstance();
                SdkSession session = UnifiedSdkCore.getInstance().settings;
                // The save runs on the session's executor and is not awaited, so the instance can
                // be returned before saving finishes.
                Task.call(new ConfigSaver(session, "[vpnAccess]", clientInfo, config), session.executor);
                // The check and the insert both happen under the map's lock, so concurrent first
                // calls create only one instance.
                coreInstances.put("[vpnAccess]", sdkInstance);
            }
            return sdkInstance;
        }
    }

    public static SdkInstance getInstance() {
        SdkInstance sdkInstance = SdkInstance.instances.get("[vpnAccess]");
        return Objects.requireNonNull(sdkInstance, "Cannot find initialized sdk instance with name " + "[vpnAccess]");
    }

    public static void requestStatus(ResultCallback<ConnectionState> callback) {
        // CredentialsCallback is a continueWith on the core task pool, so the callback is reached
        // even when the hub lookup fails.
        UnifiedSdkCore.getInstance().serviceHub.getInstance()
                .continueWith(new CredentialsCallback(callback), UnifiedSdkCore.taskPool, null);
    }

    public static void addConnectionListener(StateListener stateListener) {
        UnifiedSdkCore core = UnifiedSdkCore.getInstance();
        synchronized (core.listeners) {
            core.listeners.add(stateListener);
        }
        SessionCallbackAdapter listener = new SessionCallbackAdapter(stateListener);
        // The listener is stored first and then given the current state once, so it does not have
        // to wait for the next change.
        requestStatus(listener);
    }

    public static void addDownloadListener(TrafficListener trafficListener) {
        UnifiedSdkCore core = UnifiedSdkCore.getInstance();
        synchronized (core.serviceListeners) {
            core.serviceListeners.add(trafficListener);
        }

        ServerConfig hub = core.serviceHub;
        Objects.requireNonNull(hub);
        PromiseResultCallback wrapper = new PromiseResultCallback<>();
        Task task = hub.connector.bind();
        // The listener is notified once the service connection has been resolved.
        task
                .onSuccess(ServiceResultContinuation.INSTANCE, hub.connector.bindExecutor)
                .continueWith(new CallbackDispatcher(wrapper.callback), hub.connector.resultExecutor, null);
        // The traffic listener is driven by the wrapper's task, on the core task pool, only after
        // CallbackDispatcher has completed it.
        wrapper.callback
                .getTask().continueWith(new TrafficListenerCallback(trafficListener), UnifiedSdkCore.taskPool, null);
    }
}
