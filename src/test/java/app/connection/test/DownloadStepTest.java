/*
 * Checks the two-step download chain, DownloadTask then FileDownloadTask sharing one
 * FileDownloader, against a JDK HttpServer on loopback that serves BODY only at /storage/bpl/1. A
 * served path must end in a File whose bytes equal BODY. A path with no context gets the server's
 * 404, and the chain must then end failed with ConfigIoException.
 */
package app.connection.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import bolts.Task;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The remote-file download step as RemoteFileSyncTask chains it: DownloadTask's task, then
 * FileDownloadTask storing the body, against a file server on loopback.
 */
public class DownloadStepTest {

    /**
     * Two lines of UTF-8 text; its length is also the content length sent in the response headers.
     */
    private static final byte[] BODY = "example.com\nexample.org\n".getBytes(StandardCharsets.UTF_8);

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The only context, so a request for /storage/bpl/2 matches nothing and HttpServer answers
        // 404.
        server.createContext("/storage/bpl/1", exchange -> {
            exchange.sendResponseHeaders(200, BODY.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(BODY);
            }
        });
        server.start();
        // Taken from the bound address because the server was created on port 0.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    private Task<Object> download(String url) throws InterruptedException {
        FileDownloader downloader = new FileDownloader();
        // continueWith hands FileDownloadTask the previous task whether it succeeded or failed, so
        // the error the test sees is whatever FileDownloadTask leaves after a failed download.
        Task<Object> task = Task.forResult(null)
                .continueWithTask(new DownloadTask(downloader, url))
                .continueWith(new FileDownloadTask(downloader));
        // Blocks with no timeout until the chain ends; callers then read getResult or getError.
        task.waitForCompletion();
        return task;
    }

    @Test
    public void storesTheServedFile() throws Exception {
        Task<Object> task = download(base + "/storage/bpl/1");
        // The cast assumes the chain succeeded; after a failure getResult is null and readAllBytes
        // would throw.
        File stored = (File) task.getResult();
        assertArrayEquals(BODY, Files.readAllBytes(stored.toPath()));
    }

    @Test
    public void aMissingFileFailsWithConfigIoException() throws Exception {
        Task<Object> task = download(base + "/storage/bpl/2");
        assertTrue(task.getError() instanceof ConfigIoException);
    }
}
