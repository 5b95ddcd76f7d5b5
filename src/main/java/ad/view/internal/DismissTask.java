/*
 * Wraps dismissal of one AdDialog as a Runnable so it can be scheduled.
 */
package ad.view.internal;

public class DismissTask implements Runnable
{
    public final AdDialog dialog;

    public DismissTask( AdDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
