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
    public final TransportFactory settings;
    public final Context context;
    public final SocketProtector listener;

    public CaptivePortalTask(SDKCaptivePortalChecker checker, ConnectListener callback, Bundle extras, TransportFactory settings, Context context, SocketProtector listener) {
        this.checker = checker;
        this.callback = callback;
        this.extras = extras;
        this.settings = settings;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Object then(Task task) {
        // This is an identity test, so only the Boolean.TRUE instance reports an error. False or
        // null runs the checker instead.
        if (task.getResult() == Boolean.TRUE) {
            callback.onError(checker.captivePortalError(extras, settings, null));
        } else {
            checker.checkCaptivePortal(context, settings, extras, listener, callback);
        }
        // Always returns null.
        return null;
    }
}
