/*
 * Click listener on the main screen that opens the subscription screen with an explicit intent.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;
import com.infusiblecoder.kingvpnapp.activity.SubscriptionActivity;

import java.util.Objects;

public final class SubscriptionOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public SubscriptionOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        Activity mainActivity = this.activity;
        Objects.requireNonNull(mainActivity);
        // Any exception from startActivity, such as an undeclared activity, is swallowed, and the
        // click then does nothing.
        try {
            mainActivity.startActivity(new Intent(mainActivity, SubscriptionActivity.class));
        } catch (Exception e) {
        }
    }
}
