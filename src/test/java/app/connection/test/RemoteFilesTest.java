/*
 * Exercises the SDK's sync of a carrier's remote files "bpl" and "cnl" against a local
 * PartnerApiServer that serves as both backend and file host. signIn points remote.file.url at
 * that server, builds a ClientInfo for carrier files_test, and signs a newly created SDK instance
 * in. The tests run a sync or start a hydra session, then compare the files stored at the paths
 * saved in ConfigSource prefs with the server's data file. They also read the bypass list back
 * from the session config's DNS rules. stopServer restores the earlier remote.file.url.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.connection.api.credentials.servers.ServerList;
import app.connection.common.Config;
import app.connection.test.deps.DependencyRegistry;
import app.network.reconnect.ServerInfo;
import app.route.callback.ConnectionState;
import app.tunnel.hydra.TunnelController;
import app.vpn.callback.ConnectListener;
import partner.server.PartnerApiServer;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.SessionConfig;
import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.infusiblecoder.kingvpnapp.BackendStandIn;
import com.infusiblecoder.kingvpnapp.VpnServiceHost;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/**
 * A carrier's remote files ("bpl" bypass list, "cnl" list) from the stand-in's file host: kept in
 * sync by the SDK, and the bypass list in the session's DNS rules. The SDK's instance is one for a
 * partner whose backend and file host are a stand-in server of this test.
 */
@RunWith(AppProcessRunner.class)
public class RemoteFilesTest {
    /** Credentials as a start gets them; the sync names the file host after the first server. */
    private static final ServerList CREDENTIALS = new Gson().fromJson("{\"servers\":[{\"name\":\"de-frankfurt-1\"}]}", ServerList.class);

    private final Application app = RuntimeEnvironment.getApplication();
    private PartnerApiServer server;
    private String fileHost;
    private ClientInfo client;

    @Before
    public void signIn() throws Exception {
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.start();
        // Saved so stopServer can put back any earlier value, or clear the property if there was
        // none.
        fileHost = System.getProperty("remote.file.url");
        // A positional format pattern that uses only arguments 2 to 4 of the SDK's formatting
        // call.
        System.setProperty("remote.file.url", server.getBaseUrl() + "storage/project/%2$s/files/%3$s/%4$s");
        ClientInfo.Builder builder = ClientInfo.newBuilder();
        builder.carrierId = "files_test";
        builder.urls.add(server.getBaseUrl());
        client = builder.build();
        // Clearing the registered instances means the instance created next is the only one
        // registered.
        SdkInstance.instances.clear();
        BackendStandIn.signIn(VpnSdk.createInstance(client).getBackend());
    }

    @After
    public void stopServer() {
        server.stop();
        if (fileHost != null) {
            System.setProperty("remote.file.url", fileHost);
        } else {
            System.clearProperty("remote.file.url");
        }
    }

    @Test
    public void startStoresTheCarriersFiles() throws Exception {
        start();

        // storedPath returns "" until a path is saved, so this waits until both files have been
        // stored.
        BackendStandIn.await(() -> !storedPath("bpl").isEmpty() && !storedPath("cnl").isEmpty());
        assertEquals(servedFile("bpl"), stored("bpl"));
        assertEquals(servedFile("cnl"), stored("cnl"));
    }

    @Test
    public void aChangedFileIsDownloadedAndStored() throws Exception {
        sync();
        String cnl = storedPath("cnl");

        // setFile changes what the server serves for bpl, and the next sync must pick up the new
        // content.
        server.setFile("bpl", "changed.example\n");
        sync();

        assertEquals("changed.example\n", stored("bpl"));
        // cnl did not change, and its stored path is the same after the second sync.
        assertEquals(cnl, storedPath("cnl"));
    }

    @Test
    public void aFailedDownloadKeepsTheStoredFileAndRecordsTheError() throws Exception {
        sync();
        String bpl = storedPath("bpl");
        // The config names a version the file host no longer has.
        server.setFile("bpl", "gone.example\n");
        loadRemoteConfig();
        // Changing the file again after the config is loaded leaves the version that config names
        // unavailable, and syncStoredConfig uses the stored config without reloading it.
        server.setFile("bpl", "newer.example\n");

        syncStoredConfig();

        assertEquals(bpl, storedPath("bpl"));
        assertEquals(servedFile("bpl"), stored("bpl"));
        // The error is recorded under the key pattern pref:remote:file:error:<key>:<carrier>, with
        // "" when absent.
        assertTrue(prefs().getString("pref:remote:file:error:bpl:files_test", "").contains("ConfigIoException"));
    }

    @Test
    public void bypassListIsInTheNextSessionAndAChangeUpdatesTheRunningOne() throws Exception {
        // Syncing first stores the bypass list before the session builds its config.
        sync();
        AFVpnService service = start();
        BackendStandIn.await(() -> service.getState() == ConnectionState.CONNECTED);
        // The cast assumes the connected service runs the hydra TunnelController, as the start
        // below requests.
        TunnelController tunnel = (TunnelController) service.protocol;
        assertEquals(List.of("bypass-one.example", "bypass-two.example"), bypassed(tunnel.config));

        server.setFile("bpl", "changed.example\n");
        sync();

        // Waits until the running tunnel's config lists only the new domain; the state check after
        // it shows the service is still CONNECTED.
        BackendStandIn.await(() -> bypassed(tunnel.config).equals(List.of("changed.example")));
        assertEquals(ConnectionState.CONNECTED, service.getState());
    }

    @Test
    public void combinedRepositoryJoinsTheListsAndSkipsAFailingOne() throws Exception {
        sync();
        // Reads the cnl list that the sync stored, through file storage and the same prefs.
        ServerRepository cnl = new CnlFileRepository(new StorageModule.FileStorage(), prefs());
        ServerRepository failing = carrierId -> {
            throw new IllegalStateException("no list");
        };

        // The failing repository sits between two reads of cnl; the combined result skips it and
        // keeps both copies, in order.
        List<ServerInfo> servers = new CombinedRepository(List.of(cnl, failing, cnl)).loadServers("files_test");

        // The one server the stored cnl list yields, expected once for each cnl repository.
        ServerInfo server = new ServerInfo("127.0.4.1", "hydra", "de", 1);
        assertEquals(List.of(server, server), servers);
    }

    /** A hydra start to "de" through the SDK's session, with the VPN service bound and consented. */
    private AFVpnService start() throws Exception {
        // Binds the VPN service in the app process.
        AFVpnService service = VpnServiceHost.bind(app);
        // A null prepare result means VpnService.prepare reports consent as already given, so no
        // consent dialog is needed.
        ShadowVpnService.setPrepareResult(null);
        SessionConfig.Builder config = new SessionConfig.Builder();
        config.reason = "m_ui";
        config.transport = "hydra";
        config.country("de");
        ((CarrierVpnSession) VpnSdk.getInstance().getConnection()).startSession(config.build(), ConnectListener.EMPTY);
        return service;
    }

    /** The domains of the session config's bypass DNS rule. */
    private static List<String> bypassed(String config) {
        try {
            // Returns the lines of the first bypass entry's file, or an empty list when there is
            // no such entry.
            JSONArray rules = new Config(config).getArray("modules/viper/dns-proxy/proxy-rules");
            for (int i = 0; i < rules.length(); i++) {
                if ("bypass".equals(rules.getJSONObject(i).getString("type"))) {
                    return Files.readAllLines(Paths.get(rules.getJSONObject(i).getString("file")));
                }
            }
        } catch (Exception e) {
            // Any parse or read failure becomes an AssertionError, so callers such as the await
            // conditions need not handle checked exceptions.
            throw new AssertionError(e);
        }
        return Collections.emptyList();
    }

    /** The sync as a start runs it: after the carrier's remote config is fetched again. */
    private void sync() throws Exception {
        loadRemoteConfig();
        syncStoredConfig();
    }

    /** The sync against the versions of the remote config stored last. */
    private static void syncStoredConfig() throws Exception {
        // Waits on the result of the session manager's file listener syncing for CREDENTIALS,
        // whose first server name is what the sync uses.
        BackendStandIn.await(UnifiedSdkCore.getInstance().sessionManager.fileListener.sync(CREDENTIALS));
    }

    private void loadRemoteConfig() throws Exception {
        // Looks up the RemoteConfigLoader for this test's client in the registry and waits for its
        // load to finish.
        BackendStandIn.await(DependencyRegistry.getInstance().get(RemoteConfigLoader.class, Collections.singletonMap("client", (Object) client)).load(0L));
    }

    private static ConfigSource prefs() {
        return DependencyRegistry.getInstance().get(ConfigSource.class, null);
    }

    private static String storedPath(String key) {
        // Paths are saved under pref:remote:file:path:<key>:<carrier>; "" means nothing has been
        // stored yet.
        return prefs().getString("pref:remote:file:path:" + key + ":files_test", "");
    }

    private static String stored(String key) throws Exception {
        return new String(Files.readAllBytes(Paths.get(storedPath(key))), StandardCharsets.UTF_8);
    }

    /** The stand-in's file of the key as its data file gives it. */
    private static String servedFile(String key) throws Exception {
        // Reads partner-api.json from PartnerApiServer's resources and returns the string under
        // the key in its "files" object.
        try (InputStreamReader in = new InputStreamReader(PartnerApiServer.class.getResourceAsStream("partner-api.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("files").get(key).getAsString();
        }
    }
}
