/*
 * Runnable that turns off the server list's swipe-refresh spinner; RefreshButtonListener posts it
 * two seconds after a manual refresh.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

public final class RefreshDoneTask implements Runnable {
    public final ChooseServerActivity activity;

    public RefreshDoneTask(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }
    @Override
    public final void run() {
        this.activity.binding.swipeRefresh.setRefreshing(false);
    }
}
