/*
 * Reacts to connection-state and configuration events by rerunning a notification update chain.
 * The constructor subscribes to listenedBus, so onEvent can fire as soon as construction ends.
 * onEvent records the state carried by payload events and reapplies the stored state on config
 * changes. applyState then runs a three-step Bolts chain that loads notification config on the
 * session's executor, followed by the bind steps.
 */
package app.connection.test;

import app.route.callback.ConnectionState;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.concurrent.Executor;

public class NotificationController implements BusListener {
    public final service.ipc.task.Logger LOG;
    /**
     * Last state seen in a payload event; it starts IDLE, so a config change before any payload
     * applies IDLE.
     */
    public ConnectionState lastState;
    public final Context context;
    public final Executor executor;
    public final SdkEventBus bus;
    public final SdkSession connection;
    public final NotificationSettings settings;

    public NotificationController(
            Context context,
            SdkEventBus eventBus,
            SdkEventBus listenedBus,
            SdkSession session,
            NotificationSettings notificationSettings,
            Executor executor
    ) {
        LOG = new service.ipc.task.Logger("NotificationManager");
        lastState = ConnectionState.IDLE;
        this.context = context;
        this.executor = executor;
        bus = eventBus;
        connection = session;
        settings = notificationSettings;
        // Registering here routes the bus events into onEvent.
        listenedBus.addListener(this);
    }

    public final void applyState(ConnectionState status) {
        SdkSession connectionRepository = connection;
        // Each call starts its own chain, and calls are not serialized. ServiceBindTask gets the
        // status and runs on this controller's executor. BindServiceTask is given no executor, so
        // it runs inline on Bolts' immediate executor.
        bolts.Task.call(
                new NotificationConfigLoader(connectionRepository), connectionRepository.executor
        )
                .continueWithTask(new ServiceBindTask((SdkNotifications) this, status), executor, null)
                .continueWithTask(new BindServiceTask((SdkNotifications) this));
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof ConfigChangedEvent) {
            applyState(lastState);
        }
        if (event instanceof PayloadParcelable) {
            PayloadParcelable payloadParcelable = (PayloadParcelable) event;
            // lastState is set before applyState runs, so later config events reapply this state.
            // A payload that is not a ConnectionState throws ClassCastException.
            applyState(this.lastState = (ConnectionState) payloadParcelable.payload);
        }
    }

    /**
     * Immutable set of values a notification shows; toString leaves out the intent and the large
     * icon.
     */
    public static class NotificationUi {
        public final CharSequence title;
        public final CharSequence text;
        public final int smallIcon;
        public final String channel;
        public final PendingIntent intent;
        public final Bitmap largeIcon;

        public NotificationUi(
                CharSequence title, CharSequence text, int smallIcon, String channel, PendingIntent intent, Bitmap largeIcon
        ) {
            this.title = title;
            this.text = text;
            this.smallIcon = smallIcon;
            this.channel = channel;
            this.intent = intent;
            this.largeIcon = largeIcon;
        }

        @Override
        public String toString() {
            StringBuilder builder = util.text.MessageFormatter.create("NotificationUI{title=");
            builder.append(title);
            builder.append(", text=");
            builder.append(text);
            builder.append(", smallIcon=");
            builder.append(smallIcon);
            builder.append(", channel='");
            builder.append(channel);
            builder.append('\'');
            builder.append('}');
            return builder.toString();
        }
    }
}
