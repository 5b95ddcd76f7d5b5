/*
 * Shows a network error alert on the splash screen using the fixed network_error_message resource
 * rather than an exception's text, with OK handled by SplashExitListener.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.SplashScreen;

import java.util.Objects;

public final class SplashNetworkErrorRunnable implements Runnable {
    public final SplashScreen screen;

    public SplashNetworkErrorRunnable(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }

    @Override
    public final void run() {
        SplashScreen splashScreen = this.screen;
        // A null screen fails here with a NullPointerException before any dialog is built.
        Objects.requireNonNull(splashScreen);
        AlertDialog.Builder builder = new AlertDialog.Builder(splashScreen);
        builder.setTitle(splashScreen.getString(R.string.network_error));
        builder.setMessage(splashScreen.getString(R.string.network_error_message));
        builder.setPositiveButton(splashScreen.getString(R.string.ok), new SplashExitListener(splashScreen));
        builder.create().show();
    }
}
