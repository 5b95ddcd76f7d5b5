package app.ui.callbacks;

import app.account.model.User;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.SharedPreferences;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.SplashScreen;

/**
 * Result of the splash screen login. Success records a flag and opens the main screen, and failure
 * shows a dialog whose OK is handled by LoginErrorDialogListener.
 */
public class SplashLoginCallback implements ResultCallback {
    public final SplashScreen screen;

    public SplashLoginCallback(SplashScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(Object o) {
        User user = (User) o;
        // The file is private to the app. apply writes in the background, so goToMain does not wait
        // for the disk.
        SharedPreferences.Editor edit = this.screen.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit();
        edit.putBoolean("isfirsttime", true);
        edit.apply();
        this.screen.goToMain();
    }

    @Override
    public void onError(VpnException error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.screen);
        builder.setTitle(this.screen.getString(R.string.network_error));
        builder.setMessage(error.getMessage());
        builder.setPositiveButton(this.screen.getString(R.string.ok), new LoginErrorDialogListener(this));
        builder.create().show();
    }
}
