/*
 * When run, simulates a tap on the main button, so that button's click handler does the work as if
 * the user had pressed it.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.MainActivity.MainActivityHolder;

public final class MainButtonClickRunnable implements Runnable {
    public final MainActivityHolder holder;

    public MainButtonClickRunnable(MainActivityHolder mainActivityHolder) {
        this.holder = mainActivityHolder;
    }

    @Override
    public final void run() {
        this.holder.outer.binding.content.mainButton.performClick();
    }
}
