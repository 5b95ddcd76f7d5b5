/*
 * Singleton callback that the ads SDK calls when initialization finishes; its completion handler
 * reads the application's shared connection state and does nothing else.
 */
package app.ads;

import app.route.callback.ConnectionState;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.infusiblecoder.kingvpnapp.MainApplication;

/** Ads SDK initialization callback. */
public final class AdInitListener implements OnInitializationCompleteListener {

    /**
     * One shared instance, so every caller can pass the same listener object.
     */
    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        ConnectionState state = MainApplication.connection;
    }

}
