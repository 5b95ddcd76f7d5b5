/*
 * Closes the clicked dialog and does nothing else; the activity passed to the constructor is not
 * stored.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public class NoOpDialogDismissListener implements DialogInterface.OnClickListener {
    public NoOpDialogDismissListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
