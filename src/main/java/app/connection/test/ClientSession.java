/*
 * Acts as an API transport whose requests wait on a session built asynchronously. The constructor
 * at once loads the session config, turns it into a TransportSession and then into a
 * SessionApiTransport. post and get queue their work behind that chain, and reset releases the
 * session's file descriptors and starts a fresh chain.
 */
package app.connection.test;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.Map;

import app.connection.core.transport.tunnel.ProtectedDescriptors;
import app.connection.sdk.api.callbacks.ApiCallback;
import app.connection.sdk.api.response.ApiResponse;
import app.connection.sdk.api.transport.ApiTransport;
import app.connection.sdk.api.transport.SessionApiTransport;
import bolts.Task;
import okhttp3.OkHttpClient;

public class ClientSession implements ApiTransport, SessionApiTransport.ClientListener {

    public static final int DEFAULT_STATE = 0;

    public final Context context;
    public final SessionConfigSource config;
    public final SessionApiTransport.ClientListener callback;
    public Task<TransportSession> sessionTask;
    public Task<ApiTransport> connectTask;

    public ClientSession(Context context, SessionConfigSource config, SessionApiTransport.ClientListener callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
        // Both tasks start here, so loading begins as soon as the object exists; connectTask
        // depends on sessionTask and must be rebuilt together with it.
        sessionTask = createConnectionTask();
        connectTask = sessionTask.continueWith(TokenSessionFactory.INSTANCE);
    }

    @Override
    public void post(
            String upload,
            String attachments,
            Map<String, String> formFields,
            ApiCallback<ApiResponse> callback) {
        // continueWith runs the request only after connectTask finishes, so calls made before the
        // transport is ready are held, not dropped.
        connectTask.continueWith(new PostRequestContinuation(upload, attachments, formFields, callback));
    }

    @Override
    public void get(
            String upload,
            String attachments,
            Map<String, String> formFields,
            ApiCallback<ApiResponse> callback) {
        connectTask.continueWith(new GetRequestContinuation(upload, attachments, formFields, callback));
    }

    @Override
    public void reset() {
        // getResult does not wait: while the session is still loading, or when it failed, it gives
        // null and the cleanup is skipped.
        TransportSession session = sessionTask.getResult();
        if (session != null) {
            ProtectedDescriptors descriptors = session.descriptors;
            if (descriptors != null) {
                ProtectedDescriptors.LOGGER.debug(null, "Clearing allocated file descriptors");
                for (ParcelFileDescriptor descriptor : descriptors.descriptors) {
                    try {
                        descriptor.close();
                    } catch (IOException e) {
                        ProtectedDescriptors.LOGGER.error(e, "");
                    }
                }
                // Emptying the list after closing means a later pass over the same list does not
                // close these descriptors twice.
                descriptors.descriptors.clear();
            }
        }
        // Continuations already queued stay on the old tasks; only calls made after this point use
        // the new chain.
        sessionTask = createConnectionTask();
        connectTask = sessionTask.continueWith(TokenSessionFactory.INSTANCE);
    }

    @Override
    public void configureClient(OkHttpClient.Builder connectedEventParams) {
    }

    // Loads the session config and wraps the result into a TransportSession
    public Task<TransportSession> createConnectionTask() {
        SessionConfigSource self = config;
        return self.loader.load()
                .continueWithTask(new ConnectTask(self))
                .continueWith(new SessionTaskFactory(this));
    }
}
