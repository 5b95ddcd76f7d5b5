/*
 * Callable that deletes the given file through HydraCredentialsSource.deleteFile when run, then
 * returns null.
 */
package app.connection.test;

import com.anchorfree.sdk.HydraCredentialsSource;

import java.io.File;
import java.util.concurrent.Callable;

public final class CredentialsDeleteTask implements Callable {

    public final File file;

    public CredentialsDeleteTask(File file) {
        this.file = file;
    }

    @Override
    public final Object call() throws Exception {
        // Any exception from the deletion propagates out of call.
        HydraCredentialsSource.deleteFile(file);
        return null;
    }
}
