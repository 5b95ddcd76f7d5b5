package app.ui.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

/**
 * Keeps the screen it serves and adds no methods of its own.
 */
public final class RefreshListener implements SwipeRefreshLayout.CoY {
    public final ChooseServerActivity activity;

    public RefreshListener(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }

}
