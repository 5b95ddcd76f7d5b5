package app.connection.test;

import app.connection.common.BackendFactory;
import app.connection.test.deps.DependencyRegistry;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;


/**
 * The SDK instance of one partner client: its backend client, made by the registry's Backend
 * factory for the client, and its VPN session over the SDK core's service client and stores.
 */
public class DefaultSdkInstance implements SdkInstance {
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;
    public final ServiceCallbacks callbacks;
    public final CarrierVpnSession session;

    public DefaultSdkInstance(ClientInfo clientInfo, UnifiedSDKConfig config) {
        this.clientInfo = clientInfo;
        this.config = config;
        DependencyRegistry registry = DependencyRegistry.getInstance();
        // The backend comes from BackendFactory for this client; the registry supplies only the
        // session repository.
        callbacks = BackendFactory.forClient(clientInfo);
        UnifiedSdkCore core = UnifiedSdkCore.getInstance();
        // The session shares the core's context, service hub, settings, bus and task pool with
        // every other instance; only the callbacks and client info are its own.
        session = new CarrierVpnSession(core.context, core.serviceHub, new ServiceCallbacksHolder(callbacks), clientInfo,
                core.settings, core.bus, registry.get(SessionRepository.class, null), UnifiedSdkCore.taskPool);
    }

    @Override
    public ServiceCallbacks getBackend() {
        return callbacks;
    }

    @Override
    public SessionMarker getConnection() {
        return session;
    }
}
