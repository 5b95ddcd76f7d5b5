/*
 * Handles the dialog's subscription button: it closes the dialog, then opens SubscriptionActivity
 * from the adapter's context; the tapped row is not selected here.
 */
package app.premium.ads;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.infusiblecoder.kingvpnapp.activity.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final PremiumListAdapter adapter;
    public final Dialog dialog;

    public SubscriptionClickListener(PremiumListAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PremiumListAdapter adapter = this.adapter;
        Dialog dialog = this.dialog;
        // Dismissing first keeps the dialog from staying over the list when the user comes back.
        dialog.dismiss();
        adapter.context.startActivity(new Intent(adapter.context, SubscriptionActivity.class));
    }
}
