/*
 * Shows a network error alert on the main screen with the stored exception's message. Its OK
 * button goes to ExitDialogListener, which cancels the dialog and runs the activity's back
 * handling. Both the activity and the exception are fixed at construction.
 */
package app.ui.callbacks;

import androidx.appcompat.app.AlertDialog;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Objects;

public final class MainErrorDialogRunnable implements Runnable {
    public final MainActivity activity;
    public final Exception exception;

    public MainErrorDialogRunnable(MainActivity mainActivity, Exception exc) {
        this.activity = mainActivity;
        this.exception = exc;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Exception exc = this.exception;
        Objects.requireNonNull(mainActivity);
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(mainActivity.getString(R.string.network_error));
        // A null exception throws a NullPointerException here, before the dialog is shown.
        builder.setMessage(exc.getMessage());
        builder.setPositiveButton(mainActivity.getString(R.string.ok), new ExitDialogListener(mainActivity));
        builder.create().show();
    }
}
