/*
 * Builds a ReconnectNetwork from a Context and a scheduled executor; defaultValue is an implicit
 * public static final constant.
 */
package app.net.monitor;

import app.network.reconnect.ReconnectNetwork;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledExecutorService;

public interface ConnectionMonitorFactory {
    ReconnectNetwork createMonitor(@NonNull Context context,
                                   @NonNull ScheduledExecutorService scheduledExecutorService);

    int defaultValue = 0;
}
