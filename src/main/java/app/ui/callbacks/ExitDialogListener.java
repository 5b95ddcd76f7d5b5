/*
 * On a dialog button click, cancels the dialog and then runs the activity's back handling.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Objects;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // Cancelling first closes the dialog before back handling runs.
        dialogInterface.cancel();
        mainActivity.onBackPressed();
    }
}
