/*
 * Holder that carries an Android Context under its own wrapper type.
 */
package app.vpn.service;

import android.content.Context;

public class AppContext {
    public final Context context;

    public AppContext(Context context) { this.context = context; }
}
