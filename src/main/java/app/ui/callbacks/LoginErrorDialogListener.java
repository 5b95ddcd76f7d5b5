/*
 * Dialog button listener in the splash login flow that cancels the dialog and then passes a back
 * press to the splash screen held by the SplashLoginCallback.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import java.util.Objects;

public final class LoginErrorDialogListener implements DialogInterface.OnClickListener {
    public final SplashLoginCallback host;

    public LoginErrorDialogListener(SplashLoginCallback splashLoginCallback) {
        this.host = splashLoginCallback;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        SplashLoginCallback splashLoginCallback = this.host;
        Objects.requireNonNull(splashLoginCallback);
        dialogInterface.cancel();
        splashLoginCallback.screen.onBackPressed();
    }
}
