package app.premium.ads;

import app.widget.list.BaseListAdapter;

import android.content.Context;
import android.view.View;

/**
 * Adapter for the premium list. It holds the context that its view holders need.
 */
public class PremiumListAdapter extends BaseListAdapter<PremiumListAdapter.ItemViewHolder> {

    public Context context;

    public PremiumListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType() {
        // Every row uses the same view type.
        return 3;
    }

    public class ItemViewHolder extends BaseListAdapter.ViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
