package app.transport.connect;

import app.connection.test.RemoteFileListener;
import app.connection.test.SdkSession;
import app.connection.test.ServerConfig;
import app.connection.test.TransportConfig;
import app.core.transport.TransportCreator;
import app.core.transport.provider.credentials.ConnectionProvider;
import bolts.Task;
import service.ipc.task.Logger;

import com.anchorfree.partner.api.ClientInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the transport config of a connect among the stored ones (one JSON TransportConfig per
 * key under the transport prefix) and the credentials provider for it, created once per
 * transport, base URL and carrier.
 */
public class CredentialsManager {
    public static final Logger LOG = new Logger("CredentialsManager");

    /**
     * Also holds null for a provider that could not be created, so it is not tried again.
     */
    public final Map<String, ConnectionProvider> credentialsCache =
            Collections.synchronizedMap(new HashMap<String, ConnectionProvider>());
    public final SdkSession repository;
    public final ServerConfig serverConfig;
    public final TransportCreator transportCreator;

    public CredentialsManager(SdkSession repository, ServerConfig serverConfig, TransportCreator transportCreator) {
        this.repository = repository;
        this.serverConfig = serverConfig;
        this.transportCreator = transportCreator;
    }

    /**
     * The stored transport configs are read on the store's executor; an empty name takes the
     * first of them.
     */
    public Task<CredentialsResult> fetchCredentials(String transport, ClientInfo clientInfo, RemoteFileListener fileListener) {
        // Runs on repository.executor, so the preference reads stay off the caller's thread.
        return Task.call(() -> {
            List<TransportConfig> configs = new ArrayList<>();
            // Each key under this prefix holds one JSON config. A value that parses to null is
            // skipped, so the list may come out empty.
            for (String key : repository.prefs.keysWithPrefix("sdk:config:extra:transport:")) {
                TransportConfig config = repository.serializer.fromJson(
                        repository.prefs.getString(key, ""), TransportConfig.class);
                if (config != null) {
                    configs.add(config);
                }
            }
            // With no executor given, the step runs on the thread that completed the read.
            // continueWith runs the step whether the read succeeded or faulted, so the step must
            // check the task's error.
            return configs;
        }, repository.executor).continueWith(new EnsureTransportStep(this, transport, clientInfo, fileListener));
    }
}
