/*
 * When run, calls performClick on the main button reached through holder.outer, triggering
 * whatever click handler that button has registered.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.MainActivity.MainActivityHolder;

public final class MainButtonClickRunnableOwner implements Runnable {
    public final MainActivityHolder holder;

    public MainButtonClickRunnableOwner(MainActivityHolder mainActivityHolder) {
        this.holder = mainActivityHolder;
    }

    @Override
    public final void run() {
        this.holder.outer.binding.content.mainButton.performClick();
    }
}
