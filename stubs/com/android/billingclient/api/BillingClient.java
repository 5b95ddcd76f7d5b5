// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here serves.
// It answers "unpaid": no purchase exists unless a test adds one.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.lib.billing.api.BillingConnectionImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/**
 * A billing client with no store behind it. Every answer arrives on the main thread, as the
 * library's do. Until startConnection() it is not ready, and queries answer SERVICE_DISCONNECTED.
 */
public class BillingClient implements BillingConnectionImpl {

    /**
     * Holds four of the library's codes, at its values; the library declares them in an annotation
     * type.
     */
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int DEVELOPER_ERROR = 5;
    }

    /** The purchases the user owns: none, unless a test adds one with addTestPurchase. */
    private static final List<Purchase> OWNED = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Runs queries off the main thread (daemon threads, so a pending one never holds up exit). */
    private final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "billing");
        thread.setDaemon(true);
        return thread;
    });
    private volatile boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Stand-in only, for tests: makes the user own this purchase from now on. */
    public static synchronized void addTestPurchase(Purchase purchase) {
        OWNED.add(purchase);
    }

    /** Stand-in only, for tests: the user owns nothing again. */
    public static synchronized void clearTestPurchases() {
        OWNED.clear();
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        final BillingResult result = ready ? new BillingResult(BillingResponseCode.OK)
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        final List<Purchase> owned;
        synchronized (BillingClient.class) {
            owned = ready ? new ArrayList<>(OWNED) : Collections.emptyList();
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, owned));
    }

    @Override
    public Future<?> executeAsync(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone()) {
                future.cancel(true);
                onTimeout.run();
            }
        }, timeoutMillis);
        return future;
    }

    @Override
    public Handler getCallbackHandler() {
        return mainHandler;
    }

    @Override
    public BillingResult getConnectionResult() {
        return new BillingResult(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    public static final class Builder {
        /** Nothing can be bought here, so the listener is never told of a purchase. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Always builds here; the library's build() throws IllegalArgumentException without a
         * purchases listener.
         */
        public BillingClient build() {
            return new BillingClient();
        }
    }
}
