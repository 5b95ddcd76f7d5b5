/*
 * Registers the config controller as a broadcast receiver for the package-scoped config-changed
 * action, so later config broadcasts reach its onReceive.
 */
package app.route.callback.config;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import bolts.Task;
import bolts.Continuation;

public final class RegisterConfigReceiver implements Continuation {

    public final VpnConfigController controller;

    public RegisterConfigReceiver(VpnConfigController controller) {
        this.controller = controller;
    }

    @Override
    public final Object then(Task task) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(VpnConfigController.configChangedAction(controller.context));
        // From Android 13 the not-exported flag keeps other apps out; older versions guard the
        // receiver with a permission instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            controller.context.registerReceiver(controller, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Only senders that hold the app's signature permission reach the receiver.
            controller.context.registerReceiver(controller, filter, controller.context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        return null;
    }
}
