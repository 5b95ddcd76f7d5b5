/*
 * Holds the context and a private shared-preferences store named for the reconnect manager, and
 * logs fallback attempts through one static logger.
 */
package app.network.reconnect;

import service.ipc.task.Logger;

import android.content.Context;
import android.content.SharedPreferences;

public class ReconnectPrefs {

    public static final Logger LOG = new Logger("AppInstallReconnectStrategy");

    public final Context context;
    public final SharedPreferences preferences;

    public ReconnectPrefs(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the store readable only by this app.
        preferences = context.getSharedPreferences("ReconnectManager", Context.MODE_PRIVATE);
    }

    /**
     * Before a fallback attempt: logs it.
     */
    public void prepare() {
        LOG.debug(null, "fallback attempt");
    }
}
