package app.tunnel.hydra;

import app.vpn.sdk.service.tunnel.TunnelSettings;
import service.ipc.task.TunnelCallback;

import com.anchorfree.hdr.AFHydra;

import java.util.Objects;

public class StartTunnelTask implements Runnable {
    public final TunnelController owner;
    public final String profile;
    public final TunnelSettings settings;

    public StartTunnelTask(TunnelController owner, String str, TunnelSettings settings2) {
        this.owner = owner;
        this.profile = str;
        this.settings = settings2;
    }

    @Override
    public void run() {
        TunnelCallback tunnelCallback = TunnelController.LOGGER;
        tunnelCallback.log(null, "startHydra: AFHydra.NativeA");
        this.owner.log("Called start");
        Objects.requireNonNull(this.owner.hydra);
        // NativeCLC runs before NativeA on every start, so each start is preceded by that call.
        AFHydra.NativeCLC();
        TunnelController tunnelController = this.owner;
        HydraHandle hydra = tunnelController.hydra;
        Objects.requireNonNull(hydra);
        // The controller itself is passed as the callback target along with its config and the
        // settings' options.
        AFHydra.NativeA(tunnelController, this.profile, true, false, false, tunnelController.config, this.settings.options);
        // Set only after NativeA returns; if it throws, running stays unchanged.
        this.owner.running = true;
    }
}
