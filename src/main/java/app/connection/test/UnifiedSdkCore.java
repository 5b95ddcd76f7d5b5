/*
 * Central SDK object. Its constructor pulls shared services from DependencyRegistry, builds the
 * credentials source and publishes it to CredentialsContentProvider, then attaches listener
 * adapters, event reporting, notifications and the global log delegate. Callers reach the instance
 * through getInstance, which reads the one SdkInitProvider stored, and start a connection with
 * buildConnectChain, a bolts task chain. The listener lists are shared with the adapters, so
 * listeners added after construction still receive the callbacks.
 */
package app.connection.test;

import android.content.Context;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import bolts.Task;
import app.connection.vpn.DefaultLogDelegate;
import service.ipc.task.LogSink;
import app.connection.vpn.NetworkHelper;
import app.vpn.callback.ParcelConsumer;
import app.vpn.callback.StateListener;
import app.vpn.callback.TrafficListener;
import app.transport.connect.CredentialsManager;
import app.transport.connect.SwitchableCredentialsSource;
import service.ipc.task.Logger;
import app.network.reconnect.ReconnectNetwork;
import app.vpn.report.EventSender;
import com.google.gson.Gson;
import common.util.Utils;
import app.connection.test.deps.DependencyRegistry;
import app.connection.test.deps.LogConfig;

public class UnifiedSdkCore {
    public static final Logger LOG = new Logger("UnifiedSDK");
    /**
     * This executor has one thread, so the continuations and notification work sent to it run one
     * after another, in order.
     */
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Built around the UI thread executor and handed to every listener adapter.
     */
    public static final ExecutorWrapper taskPool = new ExecutorWrapper(Task.UI_THREAD_EXECUTOR);

    public final SwitchableCredentialsSource sessionManager;
    public final SdkSession settings;
    public final ServerConfig serviceHub;
    public final SdkEventBus bus;
    public final LogSink logDelegate;

    public final Context context;

    /**
     * Copy-on-write lists, passed by reference to the adapters below, so callers may add or remove
     * listeners while an adapter iterates without a ConcurrentModificationException.
     */
    public final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    public final List<ParcelConsumer> configListeners = new CopyOnWriteArrayList<>();
    public final List<TrafficListener> serviceListeners = new CopyOnWriteArrayList<>();

    public UnifiedSdkCore(Context context) {
        this.context = context;
        ConfigSource prefs = DependencyRegistry.getInstance().get(ConfigSource.class, null);
        settings = DependencyRegistry.getInstance().get(SdkSession.class, null);
        serviceHub = DependencyRegistry.getInstance().get(ServerConfig.class, null);
        bus = DependencyRegistry.getInstance().get(SdkEventBus.class, null);
        Gson gson = DependencyRegistry.getInstance().get(Gson.class, null);
        SessionConfigHelper sessionConfigHelper = DependencyRegistry.getInstance().get(SessionConfigHelper.class, null);
        NetworkHelper networkHelper = DependencyRegistry.getInstance().get(NetworkHelper.class, null);
        CredentialsManager credentialsManager = DependencyRegistry.getInstance().get(CredentialsManager.class, null);
        // This call must come after settings and bus are assigned, because initServices reads
        // those fields to wire the probe, the monitor and the file listener.
        RemoteFileListener remoteFileListener = initServices(context, prefs, gson);
        sessionManager = new SwitchableCredentialsSource(gson, prefs, settings, sessionConfigHelper, networkHelper, credentialsManager, remoteFileListener);
        // hand the credentials source to the content provider and wake up waiting readers
        synchronized (CredentialsContentProvider.class) {
            CredentialsContentProvider.credentialsSource = sessionManager;
            CredentialsContentProvider.class.notifyAll();
        }
        // The adapters join the server config's callback registry, so its state, parcel and
        // traffic events reach the three listener lists.
        serviceHub.registry.stateCallbacks.add(new ListenerAdapters.StateAdapter(listeners, bus, LOG, taskPool));
        serviceHub.registry.parcelCallbacks.add(new ListenerAdapters.ParcelAdapter(configListeners, LOG, taskPool));
        serviceHub.registry.trafficCallbacks.add(new ListenerAdapters.TrafficAdapter(serviceListeners, LOG, taskPool));
        EventReporter eventReporter = new EventReporter(context, settings, bus, new TransportCallbackAdapter(this));
        // This assigns a field on the shared EventSender, so building a second core replaces the
        // reporter of the first.
        EventSender.INSTANCE.listener = eventReporter;
        // Shows the VPN state in a notification from here on; it listens on the bus.
        SdkNotifications notifications = new SdkNotifications(context, bus, bus, settings, new NotificationSettings(), EXECUTOR);
        // Tells the bus the stored clients' VPN states on each config change; it listens on the bus.
        new StateSwitchController(notifications, bus, settings);
        // The class is named in LogConfig; when newInstance yields null, a DefaultLogDelegate
        // built from gson and prefs is used instead.
        LogSink logDelegate = Utils.newInstance(DependencyRegistry.getInstance().get(LogConfig.class, null).className);
        if (logDelegate == null) {
            logDelegate = new DefaultLogDelegate(gson, prefs);
        }
        this.logDelegate = logDelegate;
        // Static delegate: every Logger logs through the last assigned client.
        Logger.DELEGATE = this.logDelegate;
    }

    public static Context getContext() {
        Context context = getInstance().context;
        // Throws NullPointerException when the core was built with a null context.
        Objects.requireNonNull(context, (String) null);
        return context;
    }

    /**
     * Synchronized static lookup that throws NullPointerException until SdkInitProvider has stored
     * an instance.
     */
    public static synchronized UnifiedSdkCore getInstance() {
        UnifiedSdkCore instance = SdkInitProvider.sdkInstance;
        Objects.requireNonNull(instance, (String) null);
        return instance;
    }

    /**
     * Order matters: Starter, Checker, ServerResultHandler and then the transport factory, each
     * receiving the previous step's result, each on the thread that ended the step before.
     */
    public Task<ConnectRequest> buildConnectChain() {
        // The seed task is already complete, so Starter runs at once on the calling thread with
        // fresh, empty session params.
        Task task = Task.forResult(new ConnectRequest.SessionParams());
        return task.continueWithTask(new Starter(this))
                .continueWithTask(new Checker(this))
                .continueWithTask(new ServerResultHandler(this))
                .continueWith(TransportFactoryTask.instance);
    }

    /**
     * Builds the network probing and remote file services, each with its own new single-thread
     * executor, and returns the listener that SwitchableCredentialsSource receives.
     */
    public final RemoteFileListener initServices(Context context, ConfigSource prefs, Gson gson) {
        DateTimeProvider dateTimeProvider = DependencyRegistry.getInstance().get(DateTimeProvider.class, null);
        ReconnectNetwork networkClient = DependencyRegistry.getInstance().get(ReconnectNetwork.class, null);
        ConnectionProbe connectionProbe = new ConnectionProbe(dateTimeProvider, networkClient, bus, settings, Executors.newSingleThreadExecutor());
        new NetworkMonitor(context,
                connectionProbe,
                bus,
                settings,
                new NetworkInfoProvider(context),
                Executors.newSingleThreadExecutor());
        KeyBuilder keyBuilder = DependencyRegistry.getInstance().get(KeyBuilder.class, null);
        FileDownloader fileDownloader = DependencyRegistry.getInstance().get(FileDownloader.class, null);
        // RemoteFileUpdater and the returned listener each get a separate single-thread executor,
        // so they run on threads of their own.
        return new RemoteFileListener(gson,
                keyBuilder,
                prefs,
                settings,
                new RemoteFileUpdater(prefs, new FileVerifier(), fileDownloader, bus, Executors.newSingleThreadExecutor()),
                Executors.newSingleThreadExecutor());
    }
}
