/*
 * Looks up the connectivity system service from the held context each time it is asked.
 */
package app.net.connection;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Gives the ConnectivityManager of a context.
 */
public class ConnectivityProvider {
    public final Context context;

    public ConnectivityProvider(Context context) {
        this.context = context;
    }

    public ConnectivityManager getConnectivityManager() {
        // Not cached; NetworkStateReader checks this result for null before use.
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
