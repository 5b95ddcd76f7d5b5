package com.infusiblecoder.kingvpnapp;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.IOException;

/**
 * The host's tunnel device, which the JVM does not have: VpnService.Builder takes the interface's
 * addresses, DNS servers and routes as given, and establish() gives a descriptor of a plain file,
 * or nothing when a test makes it refuse.
 */
@Implements(VpnService.Builder.class)
public class ShadowTunBuilder {
    /**
     * The device refuses to set up an interface (as when the VPN permission is gone).
     */
    public static volatile boolean refuse;

    /**
     * The shadowed builder itself; each setter returns it so chained calls keep working while the
     * values given are dropped.
     */
    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // Read on every call and volatile, so a test may set it from its own thread before the
        // service establishes.
        if (refuse) {
            return null;
        }
        // A new temp file per call gives each interface its own read/write descriptor; it is
        // removed when the JVM exits, not when the descriptor closes.
        File tun = File.createTempFile("tun", null);
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
