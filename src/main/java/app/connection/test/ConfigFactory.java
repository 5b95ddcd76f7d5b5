package app.connection.test;

import service.ipc.task.TunnelCallback;

import java.util.concurrent.TimeUnit;

public class ConfigFactory {
    public static final TunnelCallback logTag = new TunnelCallback("FileDownloader");

    public final AUK.nUH factory;

    public ConfigFactory() {
        // Two 10-second durations are set on the builder before the shared instance is created
        // from it.
        final AUK.nUH.AUZ_2 builder = new AUK.nUH.AUZ_2();
        builder.NuE = true;
        builder.Aux(10L, TimeUnit.SECONDS);
        builder.aUx(10L, TimeUnit.SECONDS);
        factory = new AUK.nUH(builder);
    }

}
