/*
 * Single-method callback taking a NetworkChangeEvent; NetworkTypeNotifier implements it.
 */
package app.net.monitor;

import androidx.annotation.NonNull;

public interface NetworkChangeListener {
    void onNetworkInfoChanged(@NonNull NetworkChangeEvent networkInfo);
}
