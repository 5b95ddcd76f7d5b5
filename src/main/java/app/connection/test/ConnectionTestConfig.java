/*
 * Holds the callback for a connection test and the list of URLs the test uses, seeded with one URL
 * at construction.
 */
package app.connection.test;

import java.util.ArrayList;
import java.util.List;

import service.ipc.task.Logger;
import sdk.core.remote.callbacks.connection.ConnectionCallback;

public class ConnectionTestConfig {
    public static final Logger TAG = new Logger("ConnectionTest");

    public final List<String> testUrls = new ArrayList();
    public final ConnectionCallback callback;

    public ConnectionTestConfig(ConnectionCallback connectionCallback) {
        this.callback = connectionCallback;
        // Taken from the connection.test.url system property, or a built-in default when that
        // property is unset, so the list starts with exactly one entry.
        this.testUrls.add(System.getProperty("connection.test.url", "https://file-examples-com.github.io/uploads/2017/02/file_example_JSON_1kb.json"));
    }
}
