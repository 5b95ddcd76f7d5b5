package service.ipc.client;

import vpn.service.async.Message;
import vpn.service.async.TaskAction;
import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;

/**
 * Final task to return a result and error state to callback
 */
public final class ConnectResultTask implements TaskAction {
    public final SessionContext session;
    public final ConnectListener callback;

    public ConnectResultTask(SessionContext ctx, ConnectListener cb) {
        session = ctx;
        callback = cb;
    }

    @Override
    public final Object execute(Message task) {
        SessionContext ctx = session;
        ConnectListener cb = callback;
        // A fault is checked before cancellation, so a task carrying an error reports that error.
        // A null callback still lets the chain finish.
        if (task.isFaulted()) {
            if (cb != null) cb.onError(Converter.cast(task.getError()));
            return null;
        }
        if (task.isCanceled()) {
            if (cb != null) cb.onError(Converter.vpnConnectCanceled());
            return null;
        }
        // Reached only when the task neither faulted nor was canceled.
        if (cb != null) cb.complete();
        return null;
    }
}
