/*
 * Click listener that calls the main screen's toggleMenu on every click, so repeated taps open and
 * close the menu.
 */
package app.ui.callbacks;

import android.view.View;

import com.infusiblecoder.kingvpnapp.activity.MainActivity;

public final class MenuButtonListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuButtonListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onClick(View view) {
        this.activity.toggleMenu();
    }
}
