/*
 * Connection end event named connection_end_detailed that can also carry a network availability
 * value.
 */
package app.vpn.report;

import android.os.Bundle;

public class ConnectionEndDetailedEvent extends ConnectionEndEvent {

    public float networkAvailability = -1.0F;

    public ConnectionEndDetailedEvent() {
        super("connection_end_detailed");
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();

        // -1 means unset, and then the network_availability key is left out of the bundle.
        if (networkAvailability != -1) {
            bundle.putFloat("network_availability", networkAvailability);
        }

        return bundle;
    }
}
