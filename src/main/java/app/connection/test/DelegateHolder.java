package app.connection.test;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import app.connection.events.bundle.Callback;
import app.vpn.report.EventSender;
import bolts.Task;
import service.ipc.task.Logger;

/**
 * The tracker host: takes the SDK's report events and, while analytics are on
 * (AnalyticsFlagReader), hands each to the tracker delegate (AnalyticsEventTask,
 * TrackingEventCallback). The delegate is replaced under this object's lock.
 */
public class DelegateHolder implements EventSender.EventListener {
    public static final Logger LOGGER = new Logger("AnalyticsHost");

    public final Context context;
    public final SdkSession session;
    public final SdkEventBus bus;
    public final Gson serializer;
    public final Executor executor;
    /**
     * Hands an event's params to the tracker that sends them.
     */
    public final Channel callback = (event, params, tracker, delivery) -> delivery.deliverBundle(params);
    public EventSender.EventListener delegate;
    /**
     * Obtains the service the ready callbacks call (ReadyCallback, ReadyCallbackAdapter).
     * Compile-only: nothing in the tree sets it.
     */
    public ServiceSource serviceSource;

    public DelegateHolder(Context context, SdkSession session, SdkEventBus bus) {
        this.context = context;
        this.session = session;
        this.bus = bus;
        // Serializer and executor are read from the session once, here; later changes to those
        // session fields do not reach this holder.
        this.serializer = session.serializer;
        this.executor = session.executor;
    }

    @Override
    public void onEvent(String event, Bundle params) {
        // Every value is turned into text with String.valueOf, so a null value becomes the text
        // "null" and any object its toString().
        Map<String, String> values = new HashMap<>();
        for (String key : params.keySet()) {
            values.put(key, String.valueOf(params.get(key)));
        }
        // The analytics flag is read on the executor for each event; onEvent returns at once, and
        // AnalyticsEventTask then gets the flag with the event and its values.
        Task.call(new AnalyticsFlagReader(session), executor).continueWith(new AnalyticsEventTask(this, event, values));
    }

    public interface ServiceSource {
        Task obtain();
    }

    public interface Channel {
        void send(String event, Bundle params, String tracker, Callback delivery);
    }
}
