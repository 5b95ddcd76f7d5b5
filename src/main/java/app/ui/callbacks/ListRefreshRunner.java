/*
 * Runnable that stops the server list's swipe-refresh spinner; it touches a view, so it must run
 * on the UI thread.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

public final class ListRefreshRunner implements Runnable {

    public final ChooseServerActivity activity;

    public ListRefreshRunner(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }
    @Override
    public final void run() {
        activity.binding.swipeRefresh.setRefreshing(false);
    }
}
