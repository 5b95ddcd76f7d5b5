/*
 * Click listener that reloads the server list, shows a "Refreshed" toast and, two seconds later,
 * runs RefreshDoneTask to stop the spinner.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.infusiblecoder.kingvpnapp.activity.ChooseServerActivity;

public final class RefreshButtonListener implements View.OnClickListener {
    public final ChooseServerActivity activity;

    public RefreshButtonListener(ChooseServerActivity chooseServerActivity) {
        this.activity = chooseServerActivity;
    }
    @Override
    public final void onClick(View view) {
        ChooseServerActivity chooseServerActivity = this.activity;
        chooseServerActivity.refreshList();
        Toast.makeText(chooseServerActivity, "Refreshed", Toast.LENGTH_SHORT).show();
        // The Handler is bound to the clicking UI thread, so the task runs there after 2000 ms
        // whether or not the list has finished loading.
        new Handler().postDelayed(new RefreshDoneTask(chooseServerActivity), 2000L);
    }
}
