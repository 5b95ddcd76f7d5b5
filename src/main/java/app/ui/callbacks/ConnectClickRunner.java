/*
 * Runnable that clicks the main screen's connect button in code, running that button's click
 * handler as a user tap would.
 */
package app.ui.callbacks;

import com.infusiblecoder.kingvpnapp.activity.MainActivity.ConnectDelegate;

public final class ConnectClickRunner implements Runnable {
    public final ConnectDelegate host;

    public ConnectClickRunner(ConnectDelegate connectDelegate) {
        this.host = connectDelegate;
    }
    @Override
    public final void run() {
        this.host.activity.binding.content.connectButton.performClick();
    }
}
