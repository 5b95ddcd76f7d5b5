package app.connection.test;

import bolts.Task;
import service.ipc.task.Logger;

/**
 * Tells the bus each stored client's VPN state (a ClientStateParcel, see ClientStateDispatcher)
 * whenever the stored config changes, and keeps the time a VPN failure was a cnl block; its bus
 * listener is StateEventListener. The states come from the notification controller, which keeps
 * the VPN's last state.
 */
public class StateSwitchController {
    public static final Logger LOGGER = new Logger("StateSwitchController");

    public final SdkNotifications stateRegistry;
    public final SdkEventBus eventBus;
    public final SdkSession session;

    public StateSwitchController(SdkNotifications stateRegistry, SdkEventBus eventBus, SdkSession session) {
        this.stateRegistry = stateRegistry;
        this.eventBus = eventBus;
        this.session = session;
        // The listener is added once per instance, here in the constructor.
        eventBus.addListener(new StateEventListener(this, session));
    }

    /**
     * Reads the manual-connect time, then the stored clients, on the store's executor, and posts
     * their states.
     */
    public void refresh() {
        // This task is kept and handed to the dispatcher, which reads the connect time from it
        // after the fetch.
        Task<Object> connectTask = Task.call(new ConnectedTimeReader(session), session.executor);
        // continueWithTask ignores the first task's outcome, so fetch runs even when the time read
        // failed.
        connectTask.continueWithTask(task -> session.fetch())
                .continueWith(new ClientStateDispatcher(this, connectTask));
    }
}
