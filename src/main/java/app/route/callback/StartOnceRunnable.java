/*
 * Attaches the service's message controller as the listener of its callback and server, once;
 * repeat runs or a null controller change nothing.
 */
package app.route.callback;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import vpn.ipc.message.MessageController;

public final class StartOnceRunnable implements Runnable {

    public final AFVpnService service;

    @Override
    public final void run() {
        MessageController controller = service.controller.messageController;
        // double-checked so the controller is registered only once
        if (controller != null && !controller.running.get()) {
            synchronized (controller.running) {
                if (!controller.running.get()) {
                    // The flag is set before the listeners are attached, so later runs fail the
                    // outer check and skip the lock.
                    controller.running.set(true);
                    controller.callback.addListener(controller);
                    controller.server.listener = controller;
                }
            }
        }
    }

    public StartOnceRunnable(AFVpnService service) {
        this.service = service;
    }
}
