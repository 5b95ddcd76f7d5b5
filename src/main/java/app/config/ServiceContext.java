/*
 * Bundles an Android Context and a listener with a transport Config, which the parent
 * ServiceHolder stores as transportConfig.
 */
package app.config;

import app.transport.config.Config;
import app.client.core.listener.Callback;

import android.content.Context;

public class ServiceContext extends ServiceHolder {

    public final Context context;

    public final Callback listener;

    public ServiceContext(Context context, Config config, Callback listener) {
        super(config);
        this.context = context;
        this.listener = listener;
    }
}
