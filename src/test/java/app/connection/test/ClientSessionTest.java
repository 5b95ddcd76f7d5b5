/*
 * Sends GET and POST requests through a ClientSession to a local HttpServer on a free loopback
 * port, which records each request and answers 200 with a fixed JSON body. The session's config
 * supplier counts config loads and its client hook counts client setups, so the tests can tell
 * whether two requests used one session or whether reset built a new one. send waits on a queue
 * for the callback's answer and fails on anything but a response.
 */
package app.connection.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.connection.api.errors.ApiException;
import app.connection.api.http.ApiRequest;
import app.connection.sdk.api.callbacks.ApiCallback;
import app.connection.sdk.api.response.ApiResponse;
import bolts.Task;

import com.anchorfree.sdk.SessionConfig;
import com.infusiblecoder.kingvpnapp.AppProcessRunner;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** API requests through a ClientSession: sent on the session its config builds, a new one after reset. */
@RunWith(AppProcessRunner.class)
public class ClientSessionTest {
    private HttpServer server;
    private String base;
    /**
     * A copy-on-write list because the server's handler thread appends while the test thread
     * reads.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final AtomicInteger loads = new AtomicInteger();
    private final AtomicInteger clientsSetUp = new AtomicInteger();
    private ClientSession session;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Records each request as "METHOD URI body" and always answers 200 with {"ok":true}.
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the body, so the loop stops there and an empty
                // body records as an empty string.
                for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                    body.write(buffer, 0, n);
                }
            }
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body.toString("UTF-8"));
            byte[] answer = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        // base ends in a slash, so the paths passed to send are relative to it.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Each config load is counted and gives an empty SessionConfig.
        SessionConfigSource config = new SessionConfigSource(() -> {
            loads.incrementAndGet();
            return Task.forResult(SessionConfig.empty());
        }, new NetworkStateHolder(() -> null), false, null);
        // The hook counts each time the session sets up an HTTP client builder.
        session = new ClientSession(RuntimeEnvironment.getApplication(), config, builder -> clientsSetUp.incrementAndGet());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private Object send(boolean post, String path) throws Exception {
        LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
        ApiCallback<ApiResponse> callback = new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiRequest request, Object response) {
                answers.add(response);
            }

            @Override
            public void onFailure(ApiException error) {
                answers.add(error);
            }
        };
        if (post) {
            session.post(base, path, Collections.singletonMap("user", "a"), callback);
        } else {
            session.get(base, path, Collections.singletonMap("user", "a"), callback);
        }
        // Waits at most 20 seconds; a timeout leaves null, which fails the assertion below.
        Object answer = answers.poll(20, TimeUnit.SECONDS);
        // The answer must be the HTTP response type, not the ApiException passed to onFailure.
        assertTrue(String.valueOf(answer), answer instanceof app.connection.api.http.response.ApiResponse);
        return answer;
    }

    @Test
    public void postAndGetGoThroughTheSessionItsConfigBuilds() throws Exception {
        app.connection.api.http.response.ApiResponse answer =
                (app.connection.api.http.response.ApiResponse) send(true, "user/login");
        send(false, "user/info");

        assertEquals(200, answer.httpCode);
        assertEquals("{\"ok\":true}", answer.body);
        // POST sends the map as the form body user=a, while GET puts it in the query and sends an
        // empty body.
        assertEquals(List.of("POST /user/login user=a", "GET /user/info?user=a "), requests);
        assertEquals(1, loads.get());
        // Two requests but one load and one client, so the session is built once and reused.
        assertEquals(1, clientsSetUp.get());
    }

    @Test
    public void afterResetRequestsGoThroughANewSession() throws Exception {
        send(true, "user/login");

        // reset drops the session, so the next request makes the config load and the client setup
        // run again.
        session.reset();
        send(false, "user/info");

        assertEquals(2, loads.get());
        assertEquals(2, clientsSetUp.get());
        assertEquals(2, requests.size());
    }
}
