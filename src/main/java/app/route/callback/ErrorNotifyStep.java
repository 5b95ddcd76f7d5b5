/*
 * Reports a finished task to a ServiceCallback. A fault becomes onError with an ErrorInfo wrapping
 * the cast VpnException, and anything else, including cancellation, becomes onComplete; both
 * branches yield null.
 */
package app.route.callback;

import android.os.RemoteException;

import vpn.exceptions.VpnException;
import bolts.Task;
import bolts.Continuation;

public final class ErrorNotifyStep implements Continuation {
    public final ServiceCallback listener;

    @Override
    public final Object then(Task task) throws RemoteException {
        ServiceCallback listener = this.listener;
        if (task.isFaulted()) {
            listener.onError(new ErrorInfo(VpnException.cast(task.getError())));
            return null;
        }
        listener.onComplete();
        return null;
    }

    public ErrorNotifyStep(ServiceCallback listener) {
        this.listener = listener;
    }
}
