package app.route.callback;

import android.os.RemoteException;

import vpn.exceptions.Converter;
import app.vpn.tasks.Message;
import app.vpn.tasks.MessageContinuation;

public final class ErrorNotifyStep implements MessageContinuation {
    public final ServiceCallback listener;

    @Override
    public final Object then(Message message) throws RemoteException {
        ServiceCallback listener = this.listener;
        // Only a fault is reported as an error; a cancelled task reaches onComplete.
        if (message.isFaulted()) {
            listener.onError(new ErrorInfo(Converter.cast(message.getError())));
            return null;
        }
        listener.onComplete();
        return null;
    }

    public ErrorNotifyStep(ServiceCallback listener) {
        this.listener = listener;
    }
}
