/*
 * Handles a tap on one server row. Rows at index 0 to 6 go straight to the adapter's clickHandler
 * with false. Later rows go through with true, unless the adapter's stored status is "nnn". In
 * that case a dialog offers a rewarded video or the subscription screen instead.
 */
package app.premium.ads;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.infusiblecoder.kingvpnapp.R;

public final class ItemClickListener implements View.OnClickListener {
    public final PremiumListAdapter adapter;
    public final int position;

    public ItemClickListener(PremiumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        PremiumListAdapter adapter = this.adapter;
        int position = this.position;
        // Indexes 7 and up are the premium rows. For example, position 3 skips to the last line
        // with false, while position 7 with status "nnn" opens the dialog.
        if (position > 6) {
            if (!adapter.inAppStatus.equals("nnn")) {
                adapter.clickHandler.onItemSelected(adapter.items.get(position), true);
                return;
            }
            // Locked item: offer a rewarded video or a subscription
            final Dialog dialog = new Dialog(adapter.context);
            // FEATURE_NO_TITLE must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_premium_videoads);
            ((Button) dialog.findViewById(R.id.btn_yes)).setOnClickListener(new RewardedAdClickListener(adapter, dialog, position));
            ((Button) dialog.findViewById(R.id.btn_no)).setOnClickListener(new SubscriptionClickListener(adapter, dialog));
            dialog.show();
            return;
        }
        adapter.clickHandler.onItemSelected(adapter.items.get(position), false);
    }
}
