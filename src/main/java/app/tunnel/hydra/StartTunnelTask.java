/*
 * Runnable that starts the native tunnel. After logging, it calls AFHydra.NativeCLC, then
 * AFHydra.NativeA with the controller, the stored profile string, three fixed flags, the
 * controller's config and the settings' options, and finally marks the controller running.
 */
package app.tunnel.hydra;

import app.vpn.sdk.service.tunnel.TunnelSettings;

import com.anchorfree.hdr.AFHydra;

import java.util.Objects;

public class StartTunnelTask implements Runnable {
    public final TunnelController owner;
    public final String profile;
    public final TunnelSettings settings;

    public StartTunnelTask(TunnelController owner, String virtualLocation, TunnelSettings tunnelSettings) {
        this.owner = owner;
        this.profile = virtualLocation;
        this.settings = tunnelSettings;
    }

    @Override
    public void run() {
        TunnelController.LOGGER.log(null, "startHydra: AFHydra.NativeA");
        this.owner.log("Called start");
        Objects.requireNonNull(this.owner.hydra);
        // NativeCLC runs before NativeA. The running flag is set only after NativeA returns, so an
        // exception from either call leaves it unchanged.
        AFHydra.NativeCLC();
        TunnelController tunnelController = this.owner;
        HydraHandle hydra = tunnelController.hydra;
        Objects.requireNonNull(hydra);
        AFHydra.NativeA(tunnelController, this.profile, true, false, false, tunnelController.config, this.settings.options);
        this.owner.running = true;
    }
}
