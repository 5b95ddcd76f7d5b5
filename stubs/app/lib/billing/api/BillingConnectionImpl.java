// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves,
// under the other name the app's billing listeners use for it: the billing client's working side.
// com.android.billingclient.api.BillingClient implements it.
package app.lib.billing.api;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public interface BillingConnectionImpl extends BillingConnection {

    boolean isReady();

    /**
     * Runs the task off the main thread. If it has not finished after timeoutMillis, it is
     * cancelled and onTimeout runs on the handler. Returns null if the task could not be scheduled.
     */
    Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler);

    /** The handler on which answers are delivered. */
    Handler getCallbackHandler();

    /** OK while connected, else why not. */
    com.android.billingclient.api.BillingResult getConnectionResult();
}
