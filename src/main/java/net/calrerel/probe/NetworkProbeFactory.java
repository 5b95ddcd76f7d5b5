/*
 * Builds a NetworkProbe for a given Android Context and SocketProtector.
 */
package net.calrerel.probe;

import android.content.Context;

public interface NetworkProbeFactory {
    NetworkProbe create(Context context, SocketProtector protector);
}
