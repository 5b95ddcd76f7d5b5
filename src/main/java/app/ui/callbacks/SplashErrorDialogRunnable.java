/*
 * Shows a network error alert on the splash screen with the stored exception's message, and its OK
 * button is handled by BackPressDialogListener. The screen and exception are fixed at
 * construction, and requireNonNull rejects a missing screen before any dialog is built.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.SplashScreen;

import java.util.Objects;

public final class SplashErrorDialogRunnable implements Runnable {
    public final Exception exception;
    public final SplashScreen screen;

    public SplashErrorDialogRunnable(SplashScreen splashScreen, Exception exc) {
        this.screen = splashScreen;
        this.exception = exc;
    }

    @Override
    public final void run() {
        SplashScreen splashScreen = this.screen;
        Exception exc = this.exception;
        Objects.requireNonNull(splashScreen);
        AlertDialog.Builder builder = new AlertDialog.Builder(splashScreen);
        builder.setTitle(splashScreen.getString(R.string.network_error));
        // A null exception fails here with a NullPointerException.
        builder.setMessage(exc.getMessage());
        builder.setPositiveButton(splashScreen.getString(R.string.ok), new BackPressDialogListener(splashScreen));
        builder.create().show();
    }
}
