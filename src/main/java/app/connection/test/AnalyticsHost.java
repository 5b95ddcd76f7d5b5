package app.connection.test;

import android.content.Context;
import android.os.Bundle;

import app.vpn.report.EventSender;
import bolts.Task;
import service.ipc.task.TunnelCallback;

/**
 * The tracker host: takes the SDK's report events and hands each to the tracker delegate while
 * analytics are on. The delegate is replaced under this object's lock.
 */
public class AnalyticsHost implements EventSender.EventListener {
    public static final TunnelCallback LOG = new TunnelCallback("AnalyticsHost");

    /**
     * What the host keeps of the SDK core.
     */
    public interface Listener {
    }

    public final Context context;
    public final SdkSession session;
    public final SdkSettings bus;
    public final Listener listener;
    public EventSender.EventListener delegate;

    public AnalyticsHost(Context context, SdkSession session, SdkSettings bus, Listener listener) {
        this.context = context;
        this.session = session;
        this.bus = bus;
        this.listener = listener;
    }

    @Override
    public void onEvent(String event, Bundle params) {
        Task.call(new AnalyticsFlagReader(session), session.executor).onSuccess(task -> {
            if (task.getResult() != Boolean.TRUE) {
                return null;
            }
            EventSender.EventListener tracker;
            synchronized (this) {
                tracker = delegate;
            }
            if (tracker != null) {
                tracker.onEvent(event, params);
            } else {
                LOG.debug(null, "No tracking delegate. Skip %s", event);
            }
            return null;
        });
    }
}
