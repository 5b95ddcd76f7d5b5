/*
 * Continuation that handles a downloaded remote file. On failure it logs the delegate's URL and
 * the error and reports the error through the handler. On success it logs the file length and
 * passes the file with the FilesObject to the delegate for processing. It returns null in both
 * cases.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

import com.anchorfree.sdk.RemoteConfigLoader;

import java.io.File;
import java.util.Objects;

public final class ResponseHandler implements Continuation {

    public final RemoteFileHandler state;
    public final RemoteConfigLoader.FilesObject filesObject;

    public ResponseHandler(RemoteFileHandler state, RemoteConfigLoader.FilesObject filesObject) {
        this.state = state;
        this.filesObject = filesObject;
    }

    @Override
    public final Object then(Task task) {
        RemoteFileHandler handler = this.state;
        RemoteConfigLoader.FilesObject filesObject = this.filesObject;
        Objects.requireNonNull(handler);
        // A cancelled task is not faulted and takes the success branch, where its null result
        // makes requireNonNull throw out of then.
        if (task.isFaulted()) {
            RemoteFileHandler.TAG.debug(null, "Got response for: %s error: %s",
                handler.delegate.url,
                task.getError()
            );
            handler.reportError(task.getError());
        } else {
            File rawResult = (File) task.getResult();
            Objects.requireNonNull((Object) rawResult, (String) null);
            RemoteFileHandler.TAG.debug(null, "Got response for: %s length: %d",
                handler.delegate.url, rawResult.length()
            );
            // Any Throwable from processing, Errors included, is logged and reported instead of
            // thrown, so this continuation's task still completes normally.
            try {
                handler.delegate.processFile(rawResult, filesObject);
            } catch (Throwable e) {
                RemoteFileHandler.TAG.error(e, "");
                handler.reportError(e);
            }
        }
        return null;
    }
}
