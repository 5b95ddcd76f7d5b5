/*
 * Wraps a MessageListener so that each incoming message is handed to the executor as a
 * DeliverMessageTask, instead of being handled on the calling thread.
 */
package app.route.callback;

import java.util.concurrent.Executor;

import app.vpn.core.message.MessageListener;

public class ExecutingListener implements MessageListener {

    public final MessageListener delegate;

    public final Executor executor;

    @Override
    public void onMessage(String message) {
        executor.execute(new DeliverMessageTask(this, message));
    }

    public ExecutingListener(MessageListener wrapped, Executor executor) {
        this.delegate = wrapped;
        this.executor = executor;
    }
}
