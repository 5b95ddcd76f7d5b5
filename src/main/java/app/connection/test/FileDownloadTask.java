/*
 * Continuation that copies an OkHttp response body into a new temporary file and returns that
 * File. A faulted antecedent has its error rethrown unchanged, and a null response or body throws
 * NullPointerException.
 */
package app.connection.test;

import bolts.Continuation;
import bolts.Task;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Objects;

import okhttp3.Response;

public final class FileDownloadTask implements Continuation {

    @NonNull public final FileDownloader downloader;

    public FileDownloadTask(@NonNull FileDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public Object then(@NonNull Task message) throws Exception {
        if (message.isFaulted()) {
            throw message.getError();
        }
        Response response = (Response) message.getResult();
        InputStream in = Objects.requireNonNull(response).body().byteStream();
        // Copies the response body into a temporary file
        File remote = File.createTempFile("remote", "file");
        // try-with-resources closes the body stream and the file stream even when a read or write
        // fails, but the temp file stays on disk in either case.
        try (in; FileOutputStream out = new FileOutputStream(remote)) {
            final StringBuilder fullBody = new StringBuilder();
            int bufSize = 10 * 1024;
            byte[] buffer = new byte[bufSize];
            int readSize;
            // Reads up to 10 KB at a time until read returns -1. For example, a 25 KB body arrives
            // in chunks of 10, 10 and 5 KB.
            while ((readSize = in.read(buffer)) > 0) {
                fullBody.append(new String(buffer, 0, readSize, Charset.defaultCharset()));
                out.write(buffer, 0, readSize);
            }
        }
        return remote;
    }
}
