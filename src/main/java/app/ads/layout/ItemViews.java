/*
 * Holds the views of one item layout, a container, a button, a nested RecyclerView and a label,
 * each set once through the constructor.
 */
package app.ads.layout;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViews {
   public final LinearLayout container;
   public final ImageButton button;
   public final RecyclerView list;
   public final TextView label;

    public ItemViews(LinearLayout container, ImageButton button, RecyclerView list, TextView label) {
        this.container = container;
        this.button = button;
        this.list = list;
        this.label = label;
    }

}
