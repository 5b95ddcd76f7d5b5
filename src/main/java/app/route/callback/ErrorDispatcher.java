/*
 * Drains an ErrorCollector. When errors are queued, it runs every processor over the error list,
 * then tells each listener either the resulting VpnException or completion, and finally drops the
 * listeners. When no errors are queued it does nothing and the listeners stay registered.
 */
package app.route.callback;

import app.vpn.callback.ConnectListener;
import vpn.exceptions.VpnException;

public final class ErrorDispatcher implements Runnable {
    public final ErrorCollector collector;

    public ErrorDispatcher(ErrorCollector collector) {
        this.collector = collector;
    }

    @Override
    public final void run() {
        ErrorCollector collector = this.collector;
        if(!collector.errors.isEmpty()) {
            VpnException error = null;

            ErrorCollector.logger.log(null, "send %d errors to processor ", new Object[] {Integer.valueOf(collector.errors.size())});
            for (ErrorCollector.ErrorProcessor processor : collector.processors){
                // Each processor gets the same list, and error is overwritten on each pass. For
                // example, with two processors only the second one's return value counts, and with
                // no processors error stays null and every listener completes.
                error = processor.process(collector.errors);
            }

            if (error != null) {
                for (ConnectListener listener : collector.listeners) {
                    listener.onError(error);
                }
            } else {
                for (ConnectListener listener : collector.listeners) {
                    listener.complete();
                }
            }

            // After this, each listener has been notified only once. The error list itself is not
            // cleared here.
            collector.listeners.clear();
        }
    }
}
