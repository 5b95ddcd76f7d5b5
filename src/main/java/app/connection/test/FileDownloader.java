/*
 * Builds and holds one OkHttpClient for downloads, which retries on connection failure and allows
 * 10 seconds for connecting and 10 seconds for each read.
 */
package app.connection.test;

import service.ipc.task.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FileDownloader {
    public static final Logger LOG = new Logger("FileDownloader");

    public final OkHttpClient client;

    public FileDownloader() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(10L, TimeUnit.SECONDS);
        client = builder.build();
    }

}
