package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

/**
 * A swipe on the server list reloads it; the screen clears the spinner when the list is back.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChooseServerActivity activity;

    public RefreshListener(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }

    @Override
    public void onRefresh() {
        activity.refreshList();
    }

}
