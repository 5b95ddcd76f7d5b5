package app.vpn.service;

import app.sdk.vpn.session.Status;
import vpn.exceptions.Converter;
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

/**
 * Loads tunnel settings through the credentials provider and runs the captive portal check.
 */
public class CredentialsLoader
{
    public final Context context;
    public CaptivePortalChecker checker;
    public final SocketProtector params;

    public CredentialsLoader(Context context, SocketProtector params) {
        this.checker = new DefaultCaptivePortalChecker();
        this.context = context;
        this.params = params;
    }

    /**
     * Runs CredentialsCall on the background executor; exec can cancel the returned message. The
     * caid argument is passed as the call's reason.
     */
    public Task<TunnelSettings> loadConnection(final Context context,
                                                  final String vl, final String caid, final Status attemptId,
                                                  final CredentialsCallback callback, final Bundle opts,
                                                  final boolean lazy, final CancellationToken exec) {
        return Task.call(new CredentialsCall(opts, vl, attemptId, context, lazy, callback, caid), Task.BACKGROUND_EXECUTOR, exec);
    }

    /**
     * Resolves with null once the portal check completes, or with its VpnException.
     */
    public Task<Void> loadCredentials(final Bundle opts, final CancellationToken exec) {
        TaskCompletionSource<Void> res = new TaskCompletionSource<>();
        // Registers cancellation before the check starts so a cancel during the check still marks
        // the result cancelled.
        exec.register(res::trySetCancelled);

        try {
            this.checker.check(this.context, this.params, new ConnectListener() {
                @Override
                public void complete() {
                    res.setResult(null);
                }

                @Override
                public void onError(Converter error) {
                    res.setError(error);
                }
            }, opts);
        } catch (Throwable e) {
            // A synchronous throw from the checker yields a faulted message carrying that throw.
            return Task.forError(e instanceof Exception ? (Exception) e : new RuntimeException(e));
        }

        return res.getTask();
    }
}
