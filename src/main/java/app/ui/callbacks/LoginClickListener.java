/*
 * Click listener that asks the auth client whether the user is logged in and hands the answer to a
 * new LoginCheckCallback for the main screen.
 */
package app.ui.callbacks;

import android.view.View;

import com.infusiblecoder.kingvpnapp.MainApplication;
import com.infusiblecoder.kingvpnapp.activity.MainActivity;

import java.util.Objects;

public final class LoginClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public LoginClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        MainApplication.instance.getAuthClient().isLoggedIn(new LoginCheckCallback(mainActivity));
    }
}
