/*
 * Binds a list of countries to text rows and attaches an ItemClickListener to each, so taps reach
 * clickHandler or the unlock dialog. The stored status is read once in the constructor. The
 * listeners read context, items, clickHandler and inAppStatus back from this adapter, so
 * clickHandler must be set before any row is tapped.
 */
package app.premium.ads;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.infusiblecoder.kingvpnapp.R;
import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model.Country;

public class PremiumListAdapter extends RecyclerView.Adapter<PremiumListAdapter.ItemViewHolder> {

    public Context context;

    /**
     * The rows; a row's tap hands its country to clickHandler.
     */
    public final List<Country> items = new ArrayList<>();
    public ChooseServerActivity.ServerSelectListener clickHandler;

    /**
     * The stored "inappads" status; "nnn" (the default) keeps the rows after the seventh locked.
     */
    public String inAppStatus;

    public PremiumListAdapter(Context context) {
        this.context = context;
        inAppStatus = context.getSharedPreferences("whatsapp_pref", 0).getString("inappads", "nnn");
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so only one holder layout is used.
        return 3;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to TextView in onBindViewHolder, so the item_server layout's
        // root must be a TextView.
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_server, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.row = new PremiumItem(items.get(position));
        // An empty code is shown as "Best Server"; otherwise the code becomes a country name in
        // the default locale, e.g. "DE" gives "Germany" under an English locale.
        String code = holder.row.item.getCountry();
        ((TextView) holder.itemView).setText(code.isEmpty() ? "Best Server" : new Locale("", code).getDisplayCountry());
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The country the row shows.
         */
        public PremiumItem row;

        public ItemViewHolder(View view) {
            super(view);
        }
    }
}
