/*
 * Final continuation of load that forwards the chain's outcome to a ResultCallback: an error when
 * the task faulted, a success otherwise.
 */
package app.transport.connect;

import bolts.Task;
import bolts.Continuation;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import app.core.transport.provider.credentials.ResultValue;

import java.util.Objects;

public final class ConnectResultHandler implements Continuation {

    public final ResultCallback callback;

    public ConnectResultHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final Object then(Task task){
        if (task.isFaulted()) {
            callback.onError(VpnException.cast(task.getError()));
        } else {
            ResultValue result = (ResultValue) task.getResult();
            // A null success result throws here, faulting the returned task without invoking the
            // callback.
            Objects.requireNonNull(result);
            callback.onSuccess(result);
        }
        return null;
    }
}
