package app.connection.test;

import app.core.sdk.SessionRepository;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;
import java.util.concurrent.Executor;

import bolts.Task;

/**
 * The SDK's state store: the preference store, the JSON codec for stored values, and the executor
 * the stored-value readers and writers run on. Writers call notifyChanged() after apply.
 */
public class SdkSession extends SessionRepository {
    public final SdkEventBus bus;

    public SdkSession(Executor executor, ConfigSource prefs, SdkEventBus bus) {
        super(executor, prefs);
        this.bus = bus;
    }

    /**
     * Tells the bus listeners that the stored config changed.
     */
    public void notifyChanged() {
        // The post is synchronous, so listeners run on the writer's thread before this method
        // returns.
        bus.post(new ConfigChangedEvent());
    }

    public void setCnlBlockedTime(long time) {
        prefs.getSection().putLong("sdk:config:cnl:blocked-ts", time).apply();
    }

    /**
     * Ends after delay ms, once the store's work queued before it is done.
     */
    public Task<Void> readyTask(long delay) {
        // The delay counts from the call, not from when the queue drains. A delay of 0 still waits
        // for the queued call to run.
        return Task.delay(delay).continueWithTask(task -> Task.call(() -> null, executor));
    }

    public Task<List<ClientInfo>> fetch() {
        // The load runs on the store's executor, never on the caller's thread.
        return Task.call(new ClientInfoListLoader(this), executor);
    }
}
