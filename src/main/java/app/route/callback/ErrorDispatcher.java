package app.route.callback;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.Converter;
import service.ipc.task.TunnelCallback;

/**
 * Reports collected errors to the waiting listeners once, then drops them. With no errors it does
 * nothing, and the listeners stay pending.
 */
public final class ErrorDispatcher implements Runnable {
    public final ErrorCollector state;

    public ErrorDispatcher(ErrorCollector state) {
        this.state = state;
    }

    @Override
    public final void run() {
        ErrorCollector state = this.state;
        if(!state.errors.isEmpty()) {
            Converter error = null;

            TunnelCallback logger = ErrorCollector.logger;
            logger.log(null, "send %d errors to processor ", new Object[] {Integer.valueOf(state.errors.size())});
            for (ErrorCollector.ErrorProcessor processor : state.processors){
                // Each processor overwrites the result, so only the last processor's answer is
                // used.
                error = processor.process(state.errors);
            }

            if (error != null) {
                for (ConnectListener listener : state.listeners) {
                    listener.onError(error);
                }
            } else {
                for (ConnectListener listener : state.listeners) {
                    listener.complete();
                }
            }

            state.listeners.clear();
        }
    }
}
