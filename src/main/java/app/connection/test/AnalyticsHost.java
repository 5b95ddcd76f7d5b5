package app.connection.test;

import android.content.Context;

import bolts.Task;
import service.ipc.task.Logger;

/**
 * The tracker host (DelegateHolder) under the name the delegate factory and the SDK core use: its
 * delegate is the class the SDK config names (TrackerDelegateLoader, TrackerDelegateFactory),
 * loaded at start and again whenever the config changes.
 */
public class AnalyticsHost extends DelegateHolder {
    public static final Logger LOG = LOGGER;

    /**
     * What the host keeps of the SDK core.
     */
    public interface Listener {
    }

    public final Listener listener;

    public AnalyticsHost(Context context, SdkSession session, SdkEventBus bus, Listener listener) {
        super(context, session, bus);
        this.listener = listener;
        // Loaded once here, then again on every ConfigChangedEvent; other bus events are ignored.
        loadDelegate();
        bus.addListener(event -> {
            if (event instanceof ConfigChangedEvent) {
                loadDelegate();
            }
        });
    }

    public Task<Void> loadDelegate() {
        // The loader runs on the session's executor; its task then goes to TrackerDelegateFactory
        // together with this host.
        return Task.call(new TrackerDelegateLoader(session), executor).continueWith(new TrackerDelegateFactory(this));
    }
}
