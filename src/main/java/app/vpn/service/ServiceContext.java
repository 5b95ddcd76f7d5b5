/*
 * Holder that carries an Android Context under its own wrapper type.
 */
package app.vpn.service;

import android.content.Context;

public class ServiceContext {
    public final Context context;
    public ServiceContext(Context context) { this.context = context; }
}
