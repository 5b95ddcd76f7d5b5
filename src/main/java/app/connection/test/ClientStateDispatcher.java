package app.connection.test;

import AUZ.aUx.aux.COMK;
import AUZ.aUx.aux.ComN;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.route.callback.ConnectionState;

import com.anchorfree.partner.api.ClientInfo;

import java.util.List;

/**
 * Posts state switch events for the client list produced by clientTask.
 */
public final class ClientStateDispatcher implements COMK {

    @NonNull public final StateSwitchController store;
    @NonNull public final ComN connectTask;

    public ClientStateDispatcher(@NonNull StateSwitchController store, @NonNull ComN connectTask) {
        this.store = store;
        this.connectTask = connectTask;
    }

    @Override
    @Nullable
    public Object aux(@NonNull ComN clientTask) {
        // The same connectTask value applies to every entry in the list.
        Long manualConnect = (Long) connectTask.cOP();
        List list = (List) clientTask.cOP();
        // A null list posts nothing.
        if (list != null) {
            for (ClientInfo info : (List<ClientInfo>) list) {
                ConnectionState state = store.stateRegistry.getState(info.getCarrierId());
                if (state != null) {
                    StateSwitchController.LOGGER.debug(null, "Post StateSwitchEvent for state: %s info: %s", state, info);
                    store.eventBus.post(new StateSwitchEvent(Pair.create(state, info)));
                    // Stops at the first carrier with a known state. Entries after it are skipped,
                    // e.g. [A unknown, B known, C] with manualConnect 5 posts CONNECTED for A and
                    // B's state, and nothing for C.
                    return null;
                }
                // Without a known state, a manual connect is reported as connected
                if (manualConnect != null && manualConnect.longValue() != 0L) {
                    ConnectionState connected = ConnectionState.CONNECTED;
                    StateSwitchController.LOGGER.debug(null,
                            "Post StateSwitchEvent for state: %s info: %s for manualConnect: %d",
                            connected, info, manualConnect);
                    store.eventBus.post(new StateSwitchEvent(Pair.create(connected, info)));
                }
            }
            return null;
        }
        return null;
    }
}
