/*
 * Asks the credentials content provider for tunnel settings in one blocking call and turns the
 * answer into a TunnelSettings or a thrown VpnException. The request copies the caller's extras
 * and adds the virtual location and the attempt status, and the boolean picks the provider method.
 * A response holding a parcelled result becomes settings tagged with the reason, a
 * virtual-location code and a parent_caid. Otherwise the serialized exception in the response is
 * rethrown, and it is wrapped first when it is not a VpnException.
 */
package app.vpn.service;

import app.sdk.vpn.session.Status;
import vpn.exceptions.InternalException;
import vpn.exceptions.VpnException;
import vpn.exceptions.WrappedException;
import app.route.callback.credentials.CredentialsCallback;
import app.core.transport.provider.credentials.ResultValue;
import app.vpn.sdk.service.tunnel.TunnelSettings;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.util.concurrent.Callable;

/**
 * One credentials request to the content provider, run off the main thread by Task.call.
 */
public final class CredentialsCall implements Callable {
    public final Bundle extras;
    public final String virtualLocation;
    public final Status connectionAttemptId;
    public final Context context;
    public final boolean getCredentials;
    public final CredentialsCallback callback;
    public final String reason;

    @Override
    public final Object call() throws VpnException {
        Bundle extras = this.extras;
        String virtualLocation = this.virtualLocation;
        Status attemptId = this.connectionAttemptId;
        Context context = this.context;
        boolean getCredentials = this.getCredentials;
        CredentialsCallback callback = this.callback;
        String reason = this.reason;
        // Copies extras so the added keys do not change the caller's bundle.
        Bundle request = new Bundle(extras);
        request.putString("virtualLocation", virtualLocation);
        request.putParcelable("connectionAttemptId", attemptId);
        String method = getCredentials ? "get_credentials" : "load_credentials";
        ContentResolver resolver = context.getContentResolver();
        Uri uri = CredentialsContentProvider.getUri(context);

        // Blocks the running thread until the provider answers, which is why the call runs as a
        // Callable.
        Bundle response = resolver.call(uri, method, null, request);
        if (response == null) {
            throw new InternalException("CredentialsContentProvider returned null result", "Null");
        } else {
            // The class loader must be set before parcelables are read, since the framework's
            // default loader cannot find app classes such as ResultValue.
            response.setClassLoader(AFVpnService.class.getClassLoader());
            ResultValue loginResult = response.getParcelable("response");
            if (loginResult != null) {
                TunnelSettings settings = new TunnelSettings(callback, loginResult.vpnParams, loginResult.config, loginResult.credentials, loginResult.clientInfo, attemptId, loginResult.customParams, loginResult.trackingData);
                loginResult.customParams.putString("reason", reason);
                // virtualLocation must not be null; an empty string means no chosen location and
                // is recorded as OPT, so "" gives vl_code OPT while "de" gives vl_code de.
                if (!virtualLocation.isEmpty()) {
                    settings.customParams.putString("vl_code", virtualLocation);
                } else {
                    settings.customParams.putString("vl_code", "OPT");
                }

                // A parent_caid already in the settings wins; only when it is absent is the
                // caller's extras value copied, and that value is null if extras lack the key.
                if (!settings.customParams.containsKey("parent_caid")) {
                    settings.customParams.putString("parent_caid", extras.getString("parent_caid"));
                }

                return settings;
            } else {
                // On failure the provider puts a serialized Throwable under exception; a missing
                // one is replaced by an internal error, so every path without a result ends in a
                // throw.
                Throwable throwable = (Throwable) response.getSerializable("exception");
                if (throwable == null) {
                    throwable = new InternalException("CredentialsContentProvider returned empty response", "Empty");
                }

                // VpnExceptions pass through unchanged so callers keep their specific type;
                // anything else is wrapped to fit the VpnException signature.
                if (throwable instanceof VpnException) {
                    throw (VpnException) throwable;
                } else {
                    throw new WrappedException(throwable);
                }
            }
        }
    }

    /**
     * Only stores the inputs; all work happens in call, so an instance can be built on one thread
     * and run on another.
     */
    public CredentialsCall(Bundle extras, String virtualLocation, Status connectionAttemptId, Context context, boolean getCredentials, CredentialsCallback callback, String reason) {
        this.extras = extras;
        this.virtualLocation = virtualLocation;
        this.connectionAttemptId = connectionAttemptId;
        this.context = context;
        this.getCredentials = getCredentials;
        this.callback = callback;
        this.reason = reason;
    }
}
