package com.anchorfree.sdk;

import android.content.Context;
import android.os.Bundle;

import app.connection.api.credentials.servers.ServerList;
import app.connection.core.credentials.model.Credentials;
import app.connection.test.BypassConfigPatcher;
import app.connection.test.HydraDependencies;
import app.connection.test.HydraSessionConfigBuilder;
import app.connection.test.RemoteFileListener;
import app.connection.test.ServiceCallbacks;
import app.connection.test.SessionConfigHelper;
import app.connection.test.SessionCredentialsConfig;
import app.connection.test.TrafficRules;
import app.connection.test.deps.DependencyRegistry;
import app.connection.vpn.api.model.CredentialsRequestBody;
import app.connection.vpn.api.response.SessionInfo;
import app.core.sdk.SessionRepository;
import app.core.transport.provider.credentials.ConnectionProvider;
import app.core.transport.provider.credentials.ResultValue;
import app.model.CallbackData;
import app.sdk.core.model.DataStorage;
import app.sdk.remote.config.credentials.ConnectionCredentials;
import app.network.reconnect.ConnectionTarget;
import app.vpn.callback.ResultCallback;
import bolts.Task;
import bolts.TaskCompletionSource;
import service.ipc.client.Status;
import vpn.exceptions.VpnException;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * The hydra transport's credentials provider (named by the "hydra" transport config): it asks the
 * backend for credentials of the start's country and builds the hydra session config from them.
 */
public final class HydraCredentialsSource implements ConnectionProvider {
    public static final String EXTRA_LOCAL_CONFIG_PATCH = "extra:local:config:patch";

    /**
     * The tunnel interface: one private address, its DNS server, the default route, mtu 1500.
     */
    public static final String VPN_PARAMS = "{\"address\":\"10.254.0.1\",\"prefix\":30,\"dns\":[\"10.254.0.2\"],"
            + "\"routes\":[{\"address\":\"0.0.0.0\",\"prefix\":0}],\"mtu\":1500}";

    public final Context context;
    public final ServiceCallbacks callbacks;
    public final RemoteFileListener fileListener;
    public final ConfigBuilder configBuilder;
    public final Gson serializer;

    public HydraCredentialsSource(Context context, Bundle extras, ServiceCallbacks callbacks,
                                  RemoteFileListener fileListener, SessionRepository repository) {
        this.context = context;
        this.callbacks = callbacks;
        this.fileListener = fileListener;
        // Each source builds its own hydra config builder over the context's dependencies.
        this.configBuilder = new HydraSessionConfigBuilder(new HydraDependencies.HydraDependencyHolder(context));
        // Credentials are serialized with the repository's Gson, not a new one.
        this.serializer = repository.serializer;
    }

    /**
     * Waits for load.
     */
    @Override
    public ResultValue get(String key, Status status, Bundle bundle) throws Exception {
        // The wait turns load's callback into the return value or the thrown error.
        final TaskCompletionSource<ResultValue> answer = new TaskCompletionSource<>();
        load(key, status, bundle, new ResultCallback<ResultValue>() {
            @Override
            public void onSuccess(ResultValue value) {
                answer.setResult(value);
            }

            @Override
            public void onError(VpnException error) {
                answer.setError(error);
            }
        });
        Task<ResultValue> task = answer.getTask();
        // Blocks the calling thread until load reports success or error.
        task.waitForCompletion();
        if (task.isFaulted()) {
            // The VpnException load reported is thrown as is.
            throw task.getError();
        }
        return task.getResult();
    }

    /**
     * Credentials of the start's country from the backend, with the session config built from
     * them, the start's DNS rules (with the stored bypass list's, BypassConfigPatcher) and the
     * remote config the connect chain put in the bundle. The credentials start the sync of the
     * remote files, which is not waited for.
     */
    @Override
    public void load(final String key, Status status, final Bundle bundle, final ResultCallback<ResultValue> callback) {
        // The start request comes from the bundle and gets the stored bypass list's DNS rules
        // before the backend is asked. Its country and transport select the credentials.
        final SessionConfig sessionConfig = new BypassConfigPatcher().modify(context,
                DependencyRegistry.getInstance().get(SessionConfigHelper.class, null).fromBundle(bundle).getRequest());
        callbacks.getCredentials(new CredentialsRequestBody(sessionConfig.getCountry(), sessionConfig.getTransport()),
                new ResultCallback<SessionInfo>() {
                    @Override
                    public void onSuccess(SessionInfo credentials) {
                        try {
                            // Serialized once: the same JSON is read back as a ServerList for the
                            // file sync and is passed on in the result.
                            String credentialsJson = serializer.toJson(credentials);
                            // Starts the remote file sync from the server list in the credentials;
                            // load does not wait for it.
                            fileListener.sync(serializer.fromJson(credentialsJson, ServerList.class));
                            // Without "extra:remote:config" in the bundle, the session settings
                            // get a null remote config body.
                            CallbackData remoteConfig = (CallbackData) bundle.getSerializable("extra:remote:config");
                            SessionCredentialsConfig settings = new SessionCredentialsConfig(
                                    remoteConfig == null ? null : remoteConfig.body, null,
                                    new ArrayList<TrafficRules.Rule>(sessionConfig.dnsRules), null, null);
                            String config = configBuilder.build(credentials, key, settings, sessionConfig);
                            // Fixed tunnel parameters, the built config, the credentials JSON and
                            // the bundle's client info. Both bundles start empty, and the last
                            // text reads, e.g., "hydra credentials for country us: 3 servers".
                            callback.onSuccess(new ResultValue(VPN_PARAMS, config, credentialsJson,
                                    bundle.getString("extra:client:info"), new Bundle(), new Bundle(),
                                    "hydra credentials for country " + sessionConfig.getCountry() + ": "
                                            + credentials.getServers().size() + " servers"));
                        } catch (Throwable e) {
                            callback.onError(VpnException.cast(e));
                        }
                    }

                    @Override
                    public void onError(VpnException error) {
                        // A backend error reaches the caller unchanged.
                        callback.onError(error);
                    }
                });
    }

    /**
     * Nothing to fetch ahead: the backend keeps the credentials it loaded for a request.
     */
    @Override
    public void preloadCredentials(String key, Bundle bundle) {
    }

    /**
     * The start params are kept by the SDK's credentials source, not per transport.
     */
    @Override
    public ConnectionTarget loadStartParams() {
        // Null: this source keeps no start params of its own.
        return null;
    }

    /**
     * Does nothing, matching loadStartParams.
     */
    @Override
    public void storeStartParams(ConnectionTarget target) {
    }

    /**
     * Deletes a file the source stored (CredentialsDeleteTask).
     */
    public static void deleteFile(File file) {
        file.delete();
    }

    /**
     * One session's credentials source: where it stores, the session config, the remote config
     * and the credentials it answers with (SessionCredentialsFactory). Compile-only: nothing in the
     * tree reads it.
     */
    public static class SessionCredentialsSource {
        public final DataStorage storage;
        public final SessionConfig config;
        public final CallbackData remoteConfig;
        public final ConnectionCredentials credentials;

        public SessionCredentialsSource(DataStorage storage, SessionConfig config, CallbackData remoteConfig, ConnectionCredentials credentials) {
            this.storage = storage;
            this.config = config;
            this.remoteConfig = remoteConfig;
            this.credentials = credentials;
        }
    }

    /**
     * Builds the hydra session config (JSON) from the credentials, the session's settings and the
     * start request.
     */
    public interface ConfigBuilder {
        /**
         * Anything thrown here ends in load's catch and reaches the callback as a VpnException.
         */
        String build(Credentials credentials, String name, SessionCredentialsConfig sessionCredentialsConfig,
                   SessionConfig sessionConfig) throws Exception;
    }

    /**
     * Passes a session config (func) through a host resolver for the credentials.
     */
    public interface ConfigProvider {
        String credentialsFor(SessionInfo sessionInfo, String func, SessionCredentialsConfig sessionCredentialsConfig,
                              SessionConfig sessionConfig);
    }
}
