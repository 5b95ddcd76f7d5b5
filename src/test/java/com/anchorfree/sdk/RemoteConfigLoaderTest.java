/*
 * Wires the DependencyRegistry by hand: API client settings, a Backend factory built over one
 * ConfigBuilderImpl, and a RemoteConfigLoader provider with a session that shares the same config
 * source and event bus. It then logs in anonymously to a PartnerApiServer on loopback. A first
 * load with max age 0 must answer 200 with a body that contains a config. With the server stopped,
 * a load with RESTART_MAX_AGE must return the same body, so that body cannot have come from the
 * server.
 */
package com.anchorfree.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.auth.model.AuthMethod;
import app.connection.api.Backend;
import app.connection.api.http.client.ApiClient;
import app.connection.api.http.client.DefaultSettings;
import app.connection.common.BackendFactory;
import app.connection.test.BackendSettings;
import app.connection.test.ConfigBuilderImpl;
import app.connection.test.ConfigSource;
import app.connection.test.PromiseResultCallback;
import app.connection.test.RemoteConfigLoaderProvider;
import app.connection.test.SdkSession;
import app.connection.test.SdkEventBus;
import app.connection.test.SettingsReader;
import app.connection.test.deps.DependencyRegistry;
import app.connection.test.meta.MetaDataReader;
import app.model.CallbackData;
import partner.server.PartnerApiServer;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The remote config as a connect loads it (FetchRemoteConfigStep): the loader the registry makes
 * for the client, over the backend client, against the stand-in partner API server on loopback.
 */
@RunWith(AppProcessRunner.class)
public class RemoteConfigLoaderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PartnerApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper, where the backend client reports, until the task is done. */
    @Test
    public void loadsFromBackendThenFromStoreWithinMaxAge() throws Exception {
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // This one config source is shared by the backend settings, the settings reader, the
        // session and the loader provider.
        ConfigSource configSource = new ConfigBuilderImpl(context);
        SdkEventBus bus = new SdkEventBus();
        DependencyRegistry registry = DependencyRegistry.getInstance();
        registry.register(ApiClient.Settings.class, null, DefaultSettings.FACTORY);
        registry.register(Backend.class, null, new BackendFactory(new BackendSettings(configSource), new Gson(),
                new SettingsReader(configSource), new MetaDataReader(context)));
        // Placed straight into the registry's entries, so later lookups of RemoteConfigLoader use
        // this provider.
        registry.entries.put(RemoteConfigLoader.class, new DependencyRegistry.Entry(null, new RemoteConfigLoaderProvider(context,
                new SdkSession(Executors.newSingleThreadExecutor(), configSource, bus), new Gson(), configSource, bus)));
        ClientInfo.Builder builder = ClientInfo.newBuilder();
        builder.carrierId = "kingvpn_test";
        builder.urls.add(server.getBaseUrl());
        ClientInfo client = builder.build();
        PromiseResultCallback<app.account.model.User> login = new PromiseResultCallback<>();
        // The backend is looked up with the client info under CLIENT_INFO. The login result
        // arrives through the PromiseResultCallback's task.
        registry.get(Backend.class, Collections.singletonMap(BackendFactory.CLIENT_INFO, (Object) client))
                .login(new AuthMethod("anonymous"), login);
        // Blocks until login completes, so the loads below run after it.
        BackendStandIn.await(login.callback.getTask());
        Map<String, Object> params = Collections.singletonMap("client", (Object) client);

        // A max age of 0 paired with the 200 code shows this body came from the server.
        CallbackData loaded = BackendStandIn.await(registry.get(RemoteConfigLoader.class, params).load(0L));
        assertEquals(200, loaded.httpCode);
        // The body is the failure message, so a failing run shows what came back.
        assertTrue(loaded.body, loaded.body.contains("\"config\""));

        // A restart within the max age takes the stored config; the backend is not asked.
        server.stop();
        server = null;
        // The server is down, so an equal body here must be the stored copy.
        CallbackData stored = BackendStandIn.await(registry.get(RemoteConfigLoader.class, params).load(RemoteConfigRepository.RESTART_MAX_AGE));
        assertEquals(loaded.body, stored.body);
    }
}
