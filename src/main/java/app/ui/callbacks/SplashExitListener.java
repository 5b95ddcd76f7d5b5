/*
 * Dialog button listener for the splash screen that cancels the dialog and then hands a back press
 * to the splash activity.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.infusiblecoder.kingvpnapp.activity.SplashScreen;

import java.util.Objects;

public final class SplashExitListener implements DialogInterface.OnClickListener {
    public final SplashScreen screen;

    public SplashExitListener(SplashScreen splashScreen) {
        this.screen = splashScreen;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity splashScreen = this.screen;
        Objects.requireNonNull(splashScreen);
        // The dialog is cancelled first, so it is not left showing while the activity handles
        // back.
        dialogInterface.cancel();
        splashScreen.onBackPressed();
    }
}
