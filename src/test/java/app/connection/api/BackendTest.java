/*
 * Runs the backend client's calls against PartnerApiServer bound to a free loopback port. The
 * client answers on the main looper, so each call hands an Outcome, and await keeps idling that
 * looper until onSuccess or onError arrives. A fresh client is built for each use through the
 * DependencyRegistry, which first gets the settings factory and the BackendFactory, and then
 * ClientInfo naming the server's URL. One test starts no server and checks the network error
 * instead.
 */
package app.connection.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.account.model.AvailableCountries;
import app.account.model.CredentialsServer;
import app.account.model.RemainingTraffic;
import app.account.model.User;
import app.auth.model.AuthMethod;
import app.connection.api.http.client.ApiClient;
import app.connection.api.http.client.DefaultSettings;
import app.connection.api.transport.TransportException;
import app.connection.common.BackendFactory;
import app.connection.test.BackendSettings;
import app.connection.test.ConfigBuilderImpl;
import app.connection.test.ConfigSource;
import app.connection.test.ServiceCallbacks;
import app.connection.test.SettingsReader;
import app.connection.test.deps.DependencyRegistry;
import app.connection.vpn.api.model.CredentialsRequestBody;
import app.connection.vpn.api.response.SessionInfo;
import app.connection.test.meta.MetaDataReader;
import app.model.Country;
import app.vpn.callback.ResultCallback;
import partner.server.PartnerApiServer;
import vpn.exceptions.VpnException;
import vpn.exceptions.NetworkRelatedException;

import com.anchorfree.partner.api.ClientInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The backend client's calls as the app makes them, against the stand-in partner API server on
 * loopback. The client is made the way the SDK makes it: the registry's Backend factory, as
 * registered by SdkInitProvider, for the app's ClientInfo.
 */
@RunWith(AppProcessRunner.class)
public class BackendTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private PartnerApiServer server;

    /**
     * Holds whichever answer arrives; the fields are volatile because the client may set them from
     * another thread while await polls done.
     */
    private static final class Outcome<T> implements ResultCallback<T> {
        volatile boolean done;
        volatile T value;
        volatile VpnException error;

        @Override
        public void onSuccess(T value) {
            this.value = value;
            done = true;
        }

        @Override
        public void onError(VpnException error) {
            this.error = error;
            done = true;
        }

        /** Runs the main looper, where the client reports, until the answer is there. */
        Outcome<T> await() throws InterruptedException {
            // Twenty seconds after the first check the test fails with "no answer" instead of
            // hanging.
            long deadline = System.currentTimeMillis() + 20000;
            while (!done) {
                if (System.currentTimeMillis() > deadline) {
                    fail("no answer");
                }
                shadowOf(Looper.getMainLooper()).idle();
                // The short sleep lets work on other threads go on between idles of the main
                // looper.
                Thread.sleep(5);
            }
            return this;
        }

        T value() throws InterruptedException {
            await();
            if (error != null) {
                // Wraps the VpnException as the cause, so a failed call stops the test and shows
                // why.
                throw new AssertionError("call failed", error);
            }
            return value;
        }
    }

    /**
     * Port 0 lets the system pick a free port, and getBaseUrl gives the URL with whichever port
     * was bound.
     */
    private String startServer(long tokenLifetimeMillis) throws Exception {
        server = new PartnerApiServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), tokenLifetimeMillis);
        server.start();
        return server.getBaseUrl();
    }

    /**
     * Runs after each test; tests that never started a server leave it null.
     */
    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** A backend client for the carrier at baseUrl, as a new SDK instance gets it. */
    private ServiceCallbacks client(String baseUrl) {
        ConfigSource configSource = new ConfigBuilderImpl(context);
        DependencyRegistry registry = DependencyRegistry.getInstance();
        // Each call registers the factories again before asking for a Backend, so every client is
        // built from the same registrations.
        registry.register(ApiClient.Settings.class, null, DefaultSettings.FACTORY);
        registry.register(Backend.class, null, new BackendFactory(new BackendSettings(configSource), new Gson(),
                new SettingsReader(configSource), new MetaDataReader(context)));
        ClientInfo.Builder builder = ClientInfo.newBuilder();
        builder.carrierId = "kingvpn_test";
        builder.urls.add(baseUrl);
        // The ClientInfo goes to the factory under the CLIENT_INFO key; the carrier id and base
        // URL are what the server sees.
        return registry.get(Backend.class, Collections.singletonMap(BackendFactory.CLIENT_INFO, (Object) builder.build()));
    }

    private static User login(ServiceCallbacks client) throws InterruptedException {
        Outcome<User> login = new Outcome<>();
        client.login(new AuthMethod("anonymous"), login);
        return login.value();
    }

    private static boolean loggedIn(ServiceCallbacks client) throws InterruptedException {
        Outcome<Boolean> status = new Outcome<>();
        client.isLoggedIn(status);
        return status.value();
    }

    @Test
    public void anonymousLoginThenLoggedIn() throws Exception {
        ServiceCallbacks client = client(startServer(0));
        // A new client reports logged out before any login.
        assertFalse(loggedIn(client));

        User user = login(client);

        assertNotNull(user.getAccessToken());
        assertTrue(loggedIn(client));
    }

    @Test
    public void countriesAreTheServersCountries() throws Exception {
        ServiceCallbacks client = client(startServer(0));
        login(client);

        Outcome<AvailableCountries> countries = new Outcome<>();
        client.getCountries(countries);

        Set<String> names = new HashSet<>();
        for (Country country : countries.value().getCountries()) {
            names.add(country.getCountry());
        }
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                PartnerApiServer.class.getResourceAsStream("partner-api.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(data.getAsJsonObject("countries").keySet(), names);
    }

    @Test
    public void secondLoginKeepsTheUser() throws Exception {
        String baseUrl = startServer(0);
        User first = login(client(baseUrl));

        // A new client, as after a restart of the app, on the same device.
        User second = login(client(baseUrl));

        Gson gson = new Gson();
        // Each login gets its own access token but the same subscriber record.
        assertNotEquals(first.getAccessToken(), second.getAccessToken());
        assertEquals(gson.toJsonTree(first).getAsJsonObject().get("subscriber"),
                gson.toJsonTree(second).getAsJsonObject().get("subscriber"));
    }

    @Test
    public void credentialsNameTheCountrysServers() throws Exception {
        ServiceCallbacks client = client(startServer(0));
        login(client);

        Outcome<SessionInfo> credentials = new Outcome<>();
        // "de" must come back as the country of every server in the answer.
        client.getCredentials(new CredentialsRequestBody("de", Backend.DEFAULT_TRANSPORT), credentials);

        List<CredentialsServer> servers = credentials.value().getServers();
        assertFalse(servers.isEmpty());
        for (CredentialsServer server : servers) {
            assertEquals("de", server.getCountry());
        }
    }

    @Test
    public void remainingTrafficCountsDown() throws Exception {
        ServiceCallbacks client = client(startServer(0));
        login(client);

        Outcome<RemainingTraffic> first = new Outcome<>();
        client.getRemainingTraffic(first);
        long usedFirst = first.value().getTrafficUsed();
        Outcome<RemainingTraffic> second = new Outcome<>();
        client.getRemainingTraffic(second);

        // Traffic used must be strictly higher on the second read, so the server has to count
        // usage between the two requests.
        assertTrue(second.value().getTrafficUsed() > usedFirst);
    }

    @Test
    public void unreachableServerIsANetworkError() throws Exception {
        int port;
        // Binding port 0 and closing the socket right away yields a port with nothing listening on
        // it.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        Outcome<User> login = new Outcome<>();

        client("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/")
                .login(new AuthMethod("anonymous"), login);

        // await is used rather than value, because a failure is the expected result here.
        assertTrue(String.valueOf(login.await().error), login.error instanceof NetworkRelatedException);
        // The network error wraps the TransportException raised when the connection fails.
        assertTrue(login.error.getCause() instanceof TransportException);
    }

    @Test
    public void expiredTokenIsNotLoggedIn() throws Exception {
        ServiceCallbacks client = client(startServer(300));
        login(client);

        // 400 ms is longer than the 300 ms token lifetime given to the server.
        Thread.sleep(400);

        assertFalse(loggedIn(client));
    }
}
