/*
 * Starts and stops a VPN session as chains of bolts tasks, each waiting on the settings' ready
 * task first. The constructor keeps its collaborators and registers a ClientStateListener for this
 * session on the event bus. stopSession runs StopSessionTask and then reports through
 * CompletionNotifier on the session's executor. startSession runs StatusWaitTask, then
 * SessionStartTask only if that wait succeeded, and then ConnectionStartTask for the listener.
 */
package app.connection.test;

import android.content.Context;

import bolts.Task;

import app.vpn.callback.ConnectListener;
import service.ipc.task.Logger;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.SessionConfig;

import java.util.concurrent.Executor;

public class CarrierVpnSession implements SessionMarker {
    public static final Logger TAG = new Logger("CarrierVPN");

    public final ServerConfig serviceHub;
    public final SessionRepository notifier;
    public final ServiceCallbacksHolder sessionFactory;
    public final SdkSession settings;

    public final Executor executor;
    /**
     * Unlike the other fields this one is not final, so it can be reassigned after construction.
     */
    public ClientInfo clientInfo;


    public CarrierVpnSession(
            Context context,
            ServerConfig hub,
            ServiceCallbacksHolder sessionFactory,
            ClientInfo clientInfo,
            SdkSession settings,
            SdkEventBus bus,
            SessionRepository notifier,
            Executor executor) {
        this.serviceHub = hub;
        this.sessionFactory = sessionFactory;
        this.clientInfo = clientInfo;
        this.settings = settings;
        this.notifier = notifier;
        this.executor = executor;
        // Every constructed session adds one more listener to the bus.
        ClientStateListener listener = new ClientStateListener(this, clientInfo, settings);
        bus.addListener(listener);
    }

    /**
     * Runs only after settings is ready. The stop step then runs at once, and the reporter is
     * notified on this session's executor.
     */
    public void stopSession(final String vpnState, final ConnectListener reporter) {
        settings.readyTask(0L)
                .continueWithTask(new StopSessionTask(this, vpnState))
                .continueWith(new CompletionNotifier(reporter), executor, null);
    }

    public void startSession(final SessionConfig session, final ConnectListener listener) {
        TAG.debug(null, "StartVPN: session: %s", session.toString());
        Task prepared = settings.readyTask(0L)
                .continueWithTask(new StatusWaitTask(this));
        // SessionStartTask is skipped when the wait fails, but ConnectionStartTask is a
        // continueWith, so it runs in every case and the listener is reached on failure too.
        prepared
                .onSuccessTask(new SessionStartTask(this, session))
                .continueWith(new ConnectionStartTask(this, listener));
    }

}
