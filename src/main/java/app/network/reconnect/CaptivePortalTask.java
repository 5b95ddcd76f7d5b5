/*
 * Continuation that, once a preceding task finishes, either reports a captive-portal error to the
 * listener or starts a captive-portal check. A true result sends the error built by the checker
 * with no extra argument; any other result, including null or false, hands the context, transport
 * factory, extras and socket protector to the checker, which reports back through the same
 * listener.
 */
package app.network.reconnect;

import app.vpn.callback.ConnectListener;
import app.sdk.transport.TransportFactory;
import bolts.Continuation;
import bolts.Task;

import app.sdk.network.monitor.protect.SocketProtector;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.reconnect.SDKCaptivePortalChecker;

/**
 * Chooses between reporting an error and running the captive-portal check, based on the task's
 * result.
 */
public final class CaptivePortalTask implements Continuation {

    public final SDKCaptivePortalChecker checker;
    public final ConnectListener callback;
    public final Bundle extras;
    public final TransportFactory transportFactory;
    public final Context context;
    public final SocketProtector protector;

    public CaptivePortalTask(SDKCaptivePortalChecker checker, ConnectListener callback, Bundle extras, TransportFactory transportFactory, Context context, SocketProtector protector) {
        this.checker = checker;
        this.callback = callback;
        this.extras = extras;
        this.transportFactory = transportFactory;
        this.context = context;
        this.protector = protector;
    }

    @Override
    public Object then(Task task) {
        if (task.getResult() == Boolean.TRUE) {
            callback.onError(checker.captivePortalError(extras, transportFactory, null));
        } else {
            checker.checkCaptivePortal(context, transportFactory, extras, protector, callback);
        }
        // Nothing is passed on to a following continuation; the outcome reaches the caller only
        // through the listener.
        return null;
    }
}
