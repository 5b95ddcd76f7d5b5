/*
 * When run, starts an anonymous login through the application's shared auth client and hands the
 * result to LoginProgressCallback, which dismisses the given progress dialog on both success and
 * error.
 */
package app.ui.callbacks;

import app.auth.model.AuthMethod;

import android.app.ProgressDialog;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Objects;

public final class AnonymousLoginRunnable implements Runnable {
    public final MainActivity activity;
    public final ProgressDialog progressDialog;

    public AnonymousLoginRunnable(MainActivity mainActivity, ProgressDialog progressDialog) {
        this.activity = mainActivity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        Objects.requireNonNull(mainActivity);
        // MainApplication.instance must be set before run, or this line throws a
        // NullPointerException.
        MainApplication.instance.getAuthClient().login(new AuthMethod("anonymous"), new LoginProgressCallback(mainActivity, progressDialog));
    }
}
