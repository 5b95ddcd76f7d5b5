/*
 * Connection provider that chooses a transport per session and delegates credential work to that
 * transport's provider. load drives an asynchronous chain: connect fetches credentials and the
 * remote config into ConnectParams, then LoadTransportStep validates the middleware config and
 * starts the provider's load. ConnectResultHandler then reports back on the shared executor. get
 * and preloadCredentials reuse the same credential fetch, and the class also persists the last
 * start parameters as JSON in its config storage. Per-session statuses in the registry link each
 * attempt to the one before it.
 */
package app.transport.connect;

import app.core.sdk.ConfigSource;
import app.core.sdk.DnsConfig;
import app.core.sdk.HostResolver;
import app.core.sdk.PreferenceWriter;
import app.connection.test.RemoteFileListener;
import app.core.sdk.SessionRegistry;
import app.core.sdk.SessionRepository;
import app.core.sdk.TransportFactory;
import bolts.Task;
import app.core.transport.TransportCreator;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import vpn.exceptions.ExtrasException;
import service.ipc.task.Logger;
import app.network.reconnect.ConnectionTarget;
import app.core.transport.provider.credentials.ClientVersion;
import app.core.transport.provider.credentials.ConnectionProvider;
import app.core.transport.provider.credentials.ResultValue;
import service.ipc.client.Status;
import app.core.validation.patchers.ValidatorSpec;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import app.connection.core.credentials.model.Credentials;
import app.connection.vpn.api.response.SessionInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.anchorfree.sdk.fireshield.FireshieldCategoryRule;
import com.anchorfree.sdk.gson.BundleTypeAdapterFactory;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SwitchableCredentialsSource implements ConnectionProvider {

    public static final Logger LOG = new Logger("SwitchableCredentialsSource");

    public final SessionRepository repository;
    public final TransportCreator transportCreator;
    public final CredentialsManager credentialsManager;
    public final Gson gson;
    public final ConfigSource storage;
    public final RemoteFileListener fileListener;
    /**
     * Holds the per-session statuses that give each new attempt its parent caid.
     */
    public final SessionRegistry sessions;

    /**
     * Shared by every instance, so validators and result callbacks from all sessions run one at a
     * time, in submission order.
     */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    public SwitchableCredentialsSource(Gson gson,
                                       ConfigSource storage,
                                       SessionRepository repository,
                                       SessionRegistry sessions,
                                       TransportCreator transportCreator,
                                       CredentialsManager credentialsManager,
                                       RemoteFileListener fileListener) {

        this.gson = gson;
        this.sessions = sessions;
        this.storage = storage;
        this.transportCreator = transportCreator;
        this.credentialsManager = credentialsManager;
        this.repository = repository;
        this.fileListener = fileListener;
    }


    /**
     * Builds a Gson with the category rule, DNS rule and Bundle type adapters registered.
     */
    public static Gson buildGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapterFactory(FireshieldCategoryRule.SERIALIZER);
        builder.registerTypeAdapterFactory(DnsConfig.DnsRule.SERIALIZER);
        builder.registerTypeAdapterFactory(new BundleTypeAdapterFactory());
        // Credentials read back from a start bundle are the backend's answer.
        builder.registerTypeAdapter(Credentials.class,
                (JsonDeserializer<Credentials>) (json, type, context) -> context.deserialize(json, SessionInfo.class));
        return builder.create();
    }

    public final Task<ConnectParams> connect(String key,
                                                Status status,
                                                Bundle bundle) {
        TransportFactory wrapper = sessions.fromBundle(bundle);
        // Both reconnects and restores count as restarts, which changes the remote config max age
        // and enables the parent caid lookup.
        boolean restart = wrapper.isReconnect() || wrapper.isRestore();

        String sessionId = wrapper.getRequest().getSessionId();
        String parentCaid = "";
        // a restarted session, or one with a known id, carries on the caid of its last status
        if (restart || !TextUtils.isEmpty(sessionId)) {
            // The lookup runs before the put below, so it sees the previous attempt's status:
            // session "s1" last stored with attemptId "A" gives parentCaid "A".
            Status previous = sessions.statuses.get(sessionId);
            if (previous != null) {
                parentCaid = previous.attemptId;
            }
        }
        // Replaces the session's status so that the next attempt links to this one.
        sessions.statuses.put(sessionId, status);

        String transport = wrapper.getRequest().getTransport();
        // The returned task resolves to ConnectParams, or faults with an ExtrasException when no
        // provider is found.
        return credentialsManager.fetchCredentials(transport, wrapper.getClientInfo(), fileListener)
                .continueWithTask(
                        new FetchRemoteConfigStep(
                                this,
                                wrapper,
                                restart,
                                bundle,
                                key,
                                status,
                                parentCaid,
                                transport));
    }

    /**
     * Instantiates the named class by reflection through its public Context constructor; a null
     * spec or any failure yields null, and failures are logged.
     */
    public static HostResolver createPatcher(Context context, ValidatorSpec<? extends HostResolver> validator) {
        if (validator == null) {
            return null;
        }
        try {
            LOG.warn(null, "Create patcher of class %s", validator.className());
            Class<?> patcherClass = Class.forName(validator.className());
            Constructor<?> c = patcherClass.getConstructor(Context.class);
            return (HostResolver) c.newInstance(context);
        } catch (Throwable e) {
            LOG.error(e, "");
            return null;
        }
    }

    @Override
    public ResultValue get(String key,
                           Status status,
                           Bundle bundle) throws Exception {
        TransportFactory wrapper = sessions.fromBundle(bundle);
        Task<CredentialsResult> message =
                credentialsManager.fetchCredentials(
                        wrapper.getRequest().getTransport(),
                        wrapper.getClientInfo(),
                        fileListener);
        // Blocks the calling thread until the credential fetch finishes.
        message.waitForCompletion();
        CredentialsResult value = message.getResult();
        // A faulted fetch, or one without a provider, gives null instead of throwing.
        if (value != null && value.credentials != null) {
            return value.credentials.get(key, status, bundle);
        } else {
            return null;
        }
    }

    @Override
    public void load(String key,
                     Status status,
                     Bundle bundle,
                     ResultCallback<ResultValue> callback) {
        try {
            TransportFactory wrapper = sessions.fromBundle(bundle);
            // Computed here only for the validators; connect derives the same flag again from the
            // bundle.
            boolean restart = wrapper.isReconnect() || wrapper.isRestore();

            // Only exceptions thrown while building the chain land in the catch below; later
            // failures reach the callback through ConnectResultHandler.
            connect(key, status, bundle)
                    .continueWithTask(new LoadTransportStep(
                            this, key, restart, wrapper))
                    .continueWith(new ConnectResultHandler(callback), executor, null);

        } catch (Throwable e) {
            LOG.error(e, "");
            // With no parsed parameters, the failure carries only the transport id read from the
            // bundle, plus an empty caid and carrier.
            ExtrasException failure = buildFailure(
                    VpnException.cast(e),
                    "",
                    bundle.getString("extra:transportid"),
                    "");
            callback.onError(failure);
        }
    }

    @Override
    public void preloadCredentials(String key, Bundle bundle) {
        TransportFactory wrapper = sessions.fromBundle(bundle);
        // The returned task is not kept; PreloadCredentialsStep does the work once credentials are
        // fetched.
        credentialsManager
                .fetchCredentials(wrapper.getRequest().getTransport(), wrapper.getClientInfo(), fileListener)
                .continueWithTask(new PreloadCredentialsStep(key, bundle));

    }

    public final ExtrasException buildFailure(VpnException cause,
                                              String parentCaid,
                                              String transport,
                                              String partnerCarrier) {
        // parent_caid is left out when empty, while server_protocol and partner_carrier are always
        // present, possibly with null values.
        HashMap<String, String> extras = new HashMap<>();
        if (!TextUtils.isEmpty(parentCaid)) {
            extras.put("parent_caid", parentCaid);
        }
        extras.put("server_protocol", transport);
        extras.put("partner_carrier", partnerCarrier);

        return new ExtrasException(extras, cause);
    }

    @Override
    public ConnectionTarget loadStartParams() {
        String startParams = storage.getString("key:last_start_params", "");
        LOG.warn(null, "loadStartParams from %s", startParams);
        ConnectionTarget connectionTarget = gson.fromJson(startParams, ConnectionTarget.class);
        // A non-empty stored value that fails to yield a session id and transport is replaced by a
        // default target with source "m_ui", an empty extra and the current client version. An
        // empty stored value returns the parse result unchanged.
        if (!TextUtils.isEmpty(startParams) && (connectionTarget == null || connectionTarget.sessionId == null || connectionTarget.transport == null)) {
            ConnectionTarget.Builder builder = ConnectionTarget.newBuilder();
            builder.version = ClientVersion.current();
            builder.source = "m_ui";
            builder.extra = "";
            return builder.build();
        }
        return connectionTarget;
    }

    @Override
    public void storeStartParams(ConnectionTarget target) {
        // A null target leaves the stored parameters untouched.
        if (target != null) {
            ConfigSource.Section section = storage.getSection();
            String json = gson.toJson(target);
            PreferenceWriter.SectionEditor editor = (PreferenceWriter.SectionEditor) section;
            // This is the same key that loadStartParams reads back.
            editor.putString("key:last_start_params", json);
            editor.apply();
        }
    }
}
