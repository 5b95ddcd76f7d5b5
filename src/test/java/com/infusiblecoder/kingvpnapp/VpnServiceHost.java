package com.infusiblecoder.kingvpnapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;

import org.robolectric.Robolectric;

/**
 * The host's part of binding the VPN service, which Robolectric does not do itself: creates the
 * service as Android would on the first bind and hands its binder to the app's binds of it.
 */
public final class VpnServiceHost {
    private VpnServiceHost() {
    }

    public static AFVpnService bind(Application app) {
        AFVpnService service = Robolectric.buildService(AFVpnService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AFVpnService.class),
                service.onBind(new Intent(app, AFVpnService.class)));
        return service;
    }
}
