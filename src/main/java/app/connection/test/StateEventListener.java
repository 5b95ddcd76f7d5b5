/*
 * Bus listener that records the current time on the session when an ErrorEvent carries a
 * CnlBlockedException, and refreshes the controller on a ConfigChangedEvent.
 */
package app.connection.test;

import androidx.annotation.NonNull;

import com.anchorfree.sdk.exceptions.CnlBlockedException;

public final class StateEventListener implements BusListener {

    @NonNull public final StateSwitchController store;
    @NonNull public final SdkSession timeTracker;

    public StateEventListener(@NonNull StateSwitchController store, @NonNull SdkSession timeTracker) {
        this.store = store;
        this.timeTracker = timeTracker;
    }

    @Override
    public void onEvent(Object ev) {
        if (ev instanceof ErrorEvent) {
            ErrorEvent blocked = (ErrorEvent) ev;
            if (blocked.report.error instanceof CnlBlockedException) {
                // The time stored is wall-clock milliseconds since the epoch.
                timeTracker.setCnlBlockedTime(System.currentTimeMillis());
            }
        }
        if (ev instanceof ConfigChangedEvent) {
            store.refresh();
        }
    }
}
