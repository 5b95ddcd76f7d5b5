/*
 * Starts the VPN through the controller. It refuses while a start is under way or done, binds a
 * new ResultFuture, resets the state machine, builds and stores a ConnectionTarget, and sets the
 * probe and connect flags from it. If a reconnect is scheduled and the tunnel will not be kept, it
 * also moves the service to the foreground with a notification. It then clears collected errors,
 * gives the target to the controller's reconnection manager and issues api.start. The callable's
 * result is the bound future's value.
 */
package app.route.callback;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.infusiblecoder.kingvpnapp.R;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.route.tasks.ResultFuture;
import app.route.vpn.callback.params.ConnectConfig;
import vpn.exceptions.WrongStateException;
import app.vpn.service.ServiceContext;
import app.network.reconnect.ConnectionTarget;
import app.route.vpn.session.NotificationSpec;
import app.network.reconnect.ReconnectionManager;

/**
 * VPN start callable
 */
public final class StartVpnCallable implements Callable {
    public final RouteController owner;

    /**
     * All four values go to createStartParams, and the bundle is also passed on to api.start.
     */
    public final String profile;
    public final String sessionId;
    public final ConnectConfig config;
    public final Bundle bundle;

    public StartVpnCallable(RouteController owner, String profile, String sessionId, ConnectConfig config, Bundle bundle) {
        this.owner = owner;
        this.profile = profile;
        this.sessionId = sessionId;
        this.config = config;
        this.bundle = bundle;
    }

    @Override
    public final Object call() throws WrongStateException {
        RouteController controller = this.owner;

        String profile = this.profile;
        String sessionId = this.sessionId;

        ConnectConfig config = this.config;
        Bundle bundle = this.bundle;

        controller.logger.log(null, "Start vpn call");

        // Either state means a start is under way or done. The WrongStateException below then
        // becomes the error of the task running this callable.
        if(controller.stateMachine.isConnecting() || controller.stateMachine.isConnected()) {
            controller.logger.log(null, "Fail to start VPN. startVpnTaskRef "+(controller.startVpnTask == null?"is null":"is not null")+", isStarting: "+controller.stateMachine.isConnecting()+", isStarted: "+controller.stateMachine.isConnected());
            throw new WrongStateException("Wrong state to call start");
        }

        // The future is bound before api.start is issued, and getValue at the end reads this same
        // future.
        ResultFuture future = new ResultFuture();
        controller.bindResult(future);

        controller.setStartTask(null);

        // The reset happens before the target is built, so createStartParams gets the attempt
        // value that the state machine has after the reset.
        controller.stateMachine.reset();
        ConnectionTarget target = controller.targetFactory.createStartParams(profile, sessionId, config, bundle, controller.stateMachine.attempt);

        // Both flags are set to the opposite of the target's fields. For example, keepTunnel true
        // and freshStart false gives probing disabled and connect flags enabled.
        controller.probeState.enabled = !target.keepTunnel;
        controller.connectFlags.enabled = !target.freshStart;

        controller.targetFactory.storeStartParams(target);

        AFVpnService vpnService = controller.service;

        ReconnectionManager reconnectionManager = vpnService.reconnectionManager;
        Objects.requireNonNull(reconnectionManager);

        boolean scheduled = reconnectionManager.scheduled;
        // Three cases follow. A scheduled reconnect with keepTunnel only logs. A scheduled
        // reconnect without keepTunnel goes to the foreground below. With no scheduled reconnect,
        // neither happens.
        boolean tunnelSurvives = (scheduled) && target.keepTunnel;
        if(tunnelSurvives) {
            vpnService.logger.debug(null, "tunnel will survive on reconnect");
        }

        if((scheduled) && !tunnelSurvives) {
            ReconnectionManager reconnection = vpnService.reconnectionManager;
            Objects.requireNonNull(reconnection);
            NotificationSpec spec = reconnection.notification;
            vpnService.logger.log(null, "startForeground");
            ServiceContext serviceContext = vpnService.serviceContext;
            Objects.requireNonNull(serviceContext);

            String channelId = spec.channelId;
            String title = spec.title;
            String description = spec.text;

            // Notification channels exist from Android O on. The channel uses the id from the spec
            // and the default connect title and description resources, and it is not created if no
            // NotificationManager is returned.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelTitle = serviceContext.context.getResources().getString(R.string.default_connect_channel_title);
                String channelDescription = serviceContext.context.getResources().getString(R.string.default_connect_channel_description);
                NotificationChannel channel = new NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(channelDescription);
                NotificationManager notificationService = serviceContext.context.getSystemService(NotificationManager.class);
                if(notificationService != null) {
                    notificationService.createNotificationChannel(channel);
                }
            }

            android.app.Notification.Builder builder;
            // From Android O on, the builder takes the spec's channel id. Older versions use the
            // constructor that takes only the context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new Notification.Builder(serviceContext.context, spec.channelId);
            }
            else {
                builder = new Notification.Builder(serviceContext.context);
            }

            builder
                    .setContentTitle(title)
                    .setContentText(description)
                    .setSmallIcon(spec.icon);

            Notification notification = builder.build();
            // A later startForeground call with the same id 3333 replaces this notification rather
            // than adding a second one.
            vpnService.startForeground(3333, notification);

            vpnService.keepStarted();
        }

        ErrorCollector errorCollector = controller.errorCollector;
        // The errors are cleared while holding the collector object's own lock, so errors from a
        // previous attempt are gone before this attempt's start commands are issued.
        synchronized (errorCollector) {
            ErrorCollector.logger.log(null, "clear errors");
            errorCollector.errors.clear();
        }

        ReconnectionManager controllerReconnection = controller.reconnectionManager;
        Objects.requireNonNull(controllerReconnection);
        // The reconnection manager gets the same target that was built and stored above.
        controllerReconnection.setTarget(target);

        controller.logger.log(null, "Initiate start VPN commands sequence");

        VpnApi api = controller.vpnApi;
        Objects.requireNonNull(api);

        // The start commands are issued only after every earlier step. The callable then returns
        // whatever the bound future holds when getValue is called.
        api.start(bundle);
        return future.getValue();
    }
}
