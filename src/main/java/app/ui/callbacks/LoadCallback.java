package app.ui.callbacks;

import AUZ.aUx.AuN.l4;

import com.infusiblecoder.kingvpnapp.activity.MainActivity.StatusDelegate;

/**
 * Moves both outcomes of the load onto the UI thread before touching views.
 */
public class LoadCallback implements AUZ.aUx.AUF.COX.aux {

    public final StatusDelegate parent;

    public LoadCallback(StatusDelegate statusDelegate) {
        parent = statusDelegate;
    }
    @Override
    public void Aux(Object o) {
        l4 holder = (l4) o;
        // runOnUiThread runs the update at once on the UI thread and queues it otherwise.
        parent.activity.runOnUiThread(new ServerFlagUpdateRunnable(this));
    }

    @Override
    public void aux(AUZ.aUx.AUF.nuF.COX error) {
        // Errors still redraw the label and flag from the stored country fields.
        parent.activity.runOnUiThread(new FlagRefreshRunner(this));
    }
}
