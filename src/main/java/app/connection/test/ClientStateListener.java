/*
 * Bus listener bound to one client and carrier session. It reacts only to a VpnPropsEvent whose
 * carrier id matches the client's and whose source is "bpl". For such an event it reloads client
 * info through the SDK session, updates the client's config with it and then passes the outcome to
 * ConfigUpdateTask for the carrier session. Other events, carriers and sources are ignored.
 */
package app.connection.test;

import bolts.Task;

import androidx.annotation.NonNull;

import com.anchorfree.partner.api.ClientInfo;

import java.util.concurrent.Executor;

public final class ClientStateListener implements BusListener {

    @NonNull public final CarrierVpnSession store;
    @NonNull public final ClientInfo info;
    @NonNull public final SdkSession eventBus;

    public ClientStateListener(@NonNull CarrierVpnSession store,
            @NonNull ClientInfo info,
            @NonNull SdkSession eventBus
    ) {
        this.store = store;
        this.info = info;
        this.eventBus = eventBus;
    }

    @Override
    public void onEvent(Object serviceEvent) {

        if (serviceEvent instanceof VpnPropsEvent) {
            VpnPropsEvent vpnPropsEvent = (VpnPropsEvent) serviceEvent;

            // equals is called on the event's carrierId, so that field must be non-null.
            if (vpnPropsEvent.carrierId.equals(info.getCarrierId())) {
                if ("bpl".equals(vpnPropsEvent.source)) {
                    // Loading runs on eventBus.executor. The update steps then run on the same thread,
                    // and their result is not kept.
                    Task loadTask = Task.call(new ClientInfoLoader(eventBus), eventBus.executor);
                    loadTask.continueWithTask(new ClientConfigUpdater(info, eventBus))
                            .continueWith(new ConfigUpdateTask(store));
                }
            }
        }
    }
}
