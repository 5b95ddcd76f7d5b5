package com.anchorfree.vpnsdk.network.probe;

import android.content.Context;

import com.anchorfree.pingtool.PingTool;

import net.calrerel.core.network.NetworkTypeResolver;
import net.calrerel.probe.NetworkInterfaceTest;
import net.calrerel.probe.NetworkProbe;
import net.calrerel.probe.NetworkProbeFactory;
import net.calrerel.probe.NetworkTest;
import net.calrerel.probe.PingCommandTest;
import net.calrerel.probe.SocketProtector;

import java.util.Arrays;

/**
 * The probe factory of a service config that names none: the active network's type and a ping of
 * the probe host, the system property probe.ping.host, by default the public DNS server the
 * probes resolve through (8.8.8.8).
 */
public class DefaultNetworkProbeFactory implements NetworkProbeFactory {

    @Override
    public NetworkProbe create(Context context, SocketProtector protector) {
        // The host property is read on each create, so setting probe.ping.host affects only probes
        // made after the change. The tests are listed with the interface test first, then the
        // ping.
        return new NetworkProbe(Arrays.<NetworkTest>asList(new NetworkInterfaceTest(new NetworkTypeResolver(context)),
                new PingCommandTest(new PingTool(), System.getProperty("probe.ping.host", "8.8.8.8"))));
    }
}
