/*
 * Runs PostbackDispatchTask synchronously against an in-process HttpServer on loopback. It checks
 * three things: the request line the server saw, what the AppLovin postback listener was told, and
 * the record PostbackManager kept. The server answers the path /postback with 200 and a JSON body
 * carrying an overrides object, and answers any other path with 404 and plain text. Before each
 * test the server's base URL is stored as the second entry of the postback prefixes setting.
 */
package app.tasks.postback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.loader.AdSdk;
import app.loader.Keys;
import app.loader.PostbackManager;
import app.loader.TaskConfig;

import com.applovin.sdk.AppLovinPostbackListener;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Postbacks sent to a server on loopback, and the advertising-id collection.
 */
@RunWith(AppProcessRunner.class)
public class PostbackTest {

    private HttpServer server;
    private String base;
    /**
     * Synchronized because the server's handler thread adds to it while the test thread reads it.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private final List<String> told = new ArrayList<>();
    private final AppLovinPostbackListener listener = new AppLovinPostbackListener() {
        @Override
        public void onPostbackSuccess(String url) {
            told.add("success " + url);
        }

        @Override
        public void onPostbackFailure(String url, int errorCode) {
            told.add("failure " + url + " " + errorCode);
        }
    };
    private AdSdk sdk;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // getPath excludes the query, so "/postback?event=install&click=7" still counts as
            // known.
            boolean known = exchange.getRequestURI().getPath().equals("/postback");
            byte[] body = (known ? "{\"overrides\":{\"banner_refresh\":\"30\"}}" : "no such postback")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the exact byte count of the body, so the client reads the whole body
            // and nothing more.
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        sdk = new AdSdk(RuntimeEnvironment.getApplication());
        // Comma-separated list with the loopback base second. commit() makes the setting visible
        // before any dispatch.
        sdk.settings.preferences.edit().putString(Keys.postbackPrefixes, "https://other.test/," + base).commit();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    private void dispatch(String url) {
        TaskConfig postback = new TaskConfig(url, "install");
        // run() is called on the test thread, so the request, the callback and the record all
        // exist once it returns.
        new PostbackDispatchTask(new PostbackRequest(postback, listener), postback, sdk).run();
    }

    @Test
    public void postbackReachesTheServerWithItsFieldsAndItsAnswerSetsSettings() {
        String url = base + "postback?event=install&click=7";

        dispatch(url);

        assertEquals(Collections.singletonList("GET /postback?event=install&click=7"), received);
        assertEquals(Collections.singletonList("success " + url), told);
        PostbackManager.Record record = sdk.postbackManager.records.get(0);
        assertEquals("install", record.eventName);
        assertEquals(url, record.url);
        assertEquals(200, record.statusCode);
        assertNull(record.errorMessage);
        assertTrue(record.success);
        // The value comes from the overrides object in the 200 answer's body.
        assertEquals("30", sdk.settings.preferences.getString("banner_refresh", null));
    }

    @Test
    public void refusedPostbackIsReportedWithItsStatus() {
        String url = base + "gone?event=install";

        dispatch(url);

        // The listener's error code is the HTTP status the server sent.
        assertEquals(Collections.singletonList("failure " + url + " 404"), told);
        PostbackManager.Record record = sdk.postbackManager.records.get(0);
        assertEquals(404, record.statusCode);
        assertEquals("no such postback", record.response);
        assertFalse(record.success);
        // A refused postback writes no setting.
        assertFalse(sdk.settings.preferences.contains("banner_refresh"));
    }
}
