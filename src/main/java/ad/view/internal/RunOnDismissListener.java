/*
 * Adapts a Runnable to a dialog dismiss listener and runs it on every dismiss; the controller
 * argument is not stored.
 */
package ad.view.internal;

import android.content.DialogInterface;

public class RunOnDismissListener implements DialogInterface.OnDismissListener
{
    public final Runnable action;

    @Override
    public void onDismiss(final DialogInterface dialog) {
        this.action.run();
    }

    public RunOnDismissListener(final AdDisplayController view, final Runnable action) {
        this.action = action;
    }
}
