/*
 * Click listener that opens the main screen's navigation drawer from the start edge: the left in
 * left-to-right layouts and the right in right-to-left ones.
 */
package app.ui.callbacks;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public final class DrawerOpenListener implements View.OnClickListener {
    public final MainActivity activity;

    public DrawerOpenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.binding.drawer.openDrawer(GravityCompat.START);
    }

}
