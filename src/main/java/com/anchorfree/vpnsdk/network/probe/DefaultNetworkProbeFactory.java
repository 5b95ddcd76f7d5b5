package com.anchorfree.vpnsdk.network.probe;

import android.content.Context;

import net.calrerel.probe.NetworkProbe;
import net.calrerel.probe.NetworkProbeFactory;
import net.calrerel.probe.NetworkTest;
import net.calrerel.probe.SocketProtector;

import java.util.ArrayList;

/**
 * The probe factory of a service config that names none. The probe holds no tests:
 * NetworkInterfaceTest and the ping test do not compile yet.
 */
public class DefaultNetworkProbeFactory implements NetworkProbeFactory {

    @Override
    public NetworkProbe create(Context context, SocketProtector protector) {
        return new NetworkProbe(new ArrayList<NetworkTest>());
    }
}
