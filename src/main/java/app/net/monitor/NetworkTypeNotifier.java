/*
 * On each network change, asks the detector for the integer type code and passes it to the
 * callback. Both are public fields the caller sets; if the detector is null nothing happens, and
 * if the callback is null the code is computed and dropped.
 */
package app.net.monitor;

import app.vpn.callback.ThrowingConsumer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NetworkTypeNotifier implements NetworkChangeListener {
    public ExtendedNetworkTag networkSession;
    public NetworkTypeDetector detector;
    @Nullable
    public ThrowingConsumer<Integer> callback;

    public NetworkTypeNotifier(ConnectionMonitorFactory connectionMonitorFactory) {

    }

    @Override
    public void onNetworkInfoChanged(@NonNull NetworkChangeEvent networkInfo) {
        if (detector != null) {
            int networkType = detector.getNetworkTypeCode(null);
            if (callback != null) {
                try {
                    // Exceptions from the callback are swallowed so they never reach the code
                    // delivering the event.
                    callback.accept(networkType);
                } catch (Exception ignore) {
                }
            }
        }
    }

}
