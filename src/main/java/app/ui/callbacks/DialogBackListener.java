/*
 * Dialog button listener for the login-progress flow that dismisses the dialog and then sends a
 * back press to the activity held by that callback.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import java.util.Objects;

public final class DialogBackListener implements DialogInterface.OnClickListener {
    public final LoginProgressCallback host;

    public DialogBackListener(LoginProgressCallback loginProgressCallback) {
        this.host = loginProgressCallback;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LoginProgressCallback loginProgressCallback = this.host;
        Objects.requireNonNull(loginProgressCallback);
        // The dialog is dismissed first, and only then does the activity handle the back press.
        dialogInterface.cancel();
        loginProgressCallback.activity.onBackPressed();
    }
}
