/*
 * Runnable that logs a network value through its TunnelController, then passes that value to the
 * native AFHydra.NativeNW call; NetworkNotifyCallback queues it on the controller's executor.
 */
package app.tunnel.hydra;

import util.text.MessageFormatter;

import com.anchorfree.hdr.AFHydra;

import java.util.Objects;

public class NotifyNetworkTask implements Runnable {
    public final TunnelController owner;

    public final int value;

    public NotifyNetworkTask(TunnelController tunnelController, int value) {
        this.owner = tunnelController;
        this.value = value;
    }

    @Override
    public void run() {
        TunnelController tunnelController = this.owner;
        StringBuilder logLine = MessageFormatter.start("Notify network ");
        logLine.append(this.value);
        tunnelController.log(logLine.toString());
        HydraHandle hydra = this.owner.hydra;
        // If the controller's handle is unset, this throws NullPointerException before the native
        // call, after the log line has already been written.
        Objects.requireNonNull(hydra);
        AFHydra.NativeNW(this.value);
    }
}
