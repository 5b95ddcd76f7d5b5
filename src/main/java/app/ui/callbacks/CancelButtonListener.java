/*
 * Click listener for the subscription screen's cancel control that finishes the activity with a
 * cancelled result and an empty, non-null data intent.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.infusiblecoder.kingvpnapp.activity.SubscriptionActivity;

import java.util.Objects;

public final class CancelButtonListener implements View.OnClickListener {
    public final SubscriptionActivity activity;

    public CancelButtonListener(SubscriptionActivity subscriptionActivity) {
        this.activity = subscriptionActivity;
    }
    @Override
    public final void onClick(View view) {
        // RESULT_CANCELED: the caller sees the subscription screen dismissed
        // without a purchase.
        SubscriptionActivity subscriptionActivity = this.activity;
        Objects.requireNonNull(subscriptionActivity);
        // The result is set before finish() so that it is delivered to the launching screen.
        subscriptionActivity.setResult(Activity.RESULT_CANCELED, new Intent());
        subscriptionActivity.finish();
    }
}
