/*
 * Turns a login result into feedback on the main screen. The progress dialog is dismissed in both
 * cases. Success then shows a short toast, and failure shows an alert with the error's message
 * whose OK button is handled by DialogBackListener.
 */
package app.ui.callbacks;

import app.account.model.User;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import androidx.appcompat.app.AlertDialog;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public class LoginProgressCallback implements ResultCallback {
    public final MainActivity activity;
    public final ProgressDialog dialog;

    public LoginProgressCallback(MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a User; any other type throws ClassCastException before the dialog is
        // dismissed.
        User user = (User) o;
        this.dialog.dismiss();
        Toast.makeText(this.activity, "Login Done, Try Connecting VPN Now", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(VpnException error) {
        this.dialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.network_error));
        builder.setMessage(error.getMessage());
        builder.setPositiveButton(this.activity.getString(R.string.ok), new DialogBackListener(this));
        builder.create().show();
    }
}
