/*
 * Runs the two background steps that come before a tunnel starts. loadConnection fetches
 * TunnelSettings from the credentials provider through CredentialsCall on the bolts background
 * executor. loadCredentials turns the listener-based captive portal check into a bolts Task. Both
 * take a CancellationToken, and only the portal check uses the context and socket protector given
 * at construction.
 */
package app.vpn.service;

import app.sdk.vpn.session.Status;
import vpn.exceptions.VpnException;
import bolts.TaskCompletionSource;
import bolts.Task;
import bolts.CancellationToken;
import app.route.callback.credentials.CaptivePortalChecker;
import app.route.callback.credentials.CredentialsCallback;
import app.vpn.sdk.service.tunnel.TunnelSettings;
import app.vpn.callback.ConnectListener;
import net.calrerel.probe.SocketProtector;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.DefaultCaptivePortalChecker;

public class CredentialsLoader
{
    public final Context context;
    /**
     * Not final, so the default checker made in the constructor can be replaced before a check
     * runs.
     */
    public CaptivePortalChecker checker;
    public final SocketProtector protector;

    public CredentialsLoader(Context context, SocketProtector protector) {
        this.checker = new DefaultCaptivePortalChecker();
        this.context = context;
        this.protector = protector;
    }

    /**
     * Runs CredentialsCall on the background executor; the token can cancel the returned task.
     */
    public Task<TunnelSettings> loadConnection(final Context context,
                                                  final String virtualLocation, final String reason, final Status attemptId,
                                                  final CredentialsCallback callback, final Bundle extras,
                                                  final boolean lazy, final CancellationToken token) {
        // The lazy flag becomes CredentialsCall's getCredentials, so true calls the provider's
        // get_credentials method and false calls load_credentials.
        return Task.call(new CredentialsCall(extras, virtualLocation, attemptId, context, lazy, callback, reason), Task.BACKGROUND_EXECUTOR, token);
    }

    public Task<Void> loadCredentials(final Bundle extras, final CancellationToken token) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Registered before the check starts, so a cancel that arrives while the check is pending
        // completes the task as cancelled; trySetCancelled does nothing once the task is already
        // settled.
        token.register(source::trySetCancelled);

        try {
            // The checker reports through this listener, possibly later and on another thread, and
            // the listener settles the same source whose task is returned.
            this.checker.check(this.context, this.protector, new ConnectListener() {
                @Override
                public void complete() {
                    source.setResult(null);
                }

                @Override
                public void onError(VpnException error) {
                    source.setError(error);
                }
            }, extras);
        } catch (Throwable e) {
            // A synchronous throw from the checker yields a faulted task carrying that throw.
            return Task.forError(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }

        return source.getTask();
    }
}
