/*
 * Receives the outcome of a provider's credential load and completes the task that
 * CredentialsLoadStep handed down the chain. On success it annotates the result with the session's
 * factory, transport config and server parameters before completing it. On error it wraps the
 * cause in an ExtrasException carrying the same server parameters.
 */
package app.transport.connect;

import bolts.TaskCompletionSource;
import app.vpn.callback.ResultCallback;
import vpn.exceptions.VpnException;
import vpn.exceptions.ExtrasException;
import app.core.transport.provider.credentials.ResultValue;

import android.text.TextUtils;

public class ConnectCallback implements ResultCallback {

    public final SwitchableCredentialsSource source;
    public final ConnectParams params;
    /**
     * Completing this source resolves the task that ConnectResultHandler later reports to the
     * caller.
     */
    public final TaskCompletionSource holder;

    public ConnectCallback(SwitchableCredentialsSource source, ConnectParams params, TaskCompletionSource holder) {
        this.source = source;
        this.params = params;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object value) {
        ResultValue result = (ResultValue) value;
        result.extras.putString("key:transport:factories",
                source.gson.toJson(params.factory));

        result.extras.putString(
                "extra:transportid",
                source.gson.toJson(params.credentials.config)
        );

        // parent_caid is only sent when a previous attempt id was found for the session.
        if (!TextUtils.isEmpty(params.parentCaid)) {
            result.serverParams.putString("parent_caid", params.parentCaid);
        }
        // params.transport is the name of the resolved config, which need not equal the requested
        // transport.
        result.serverParams.putString("server_protocol", params.transport);
        result.serverParams.putString("partner_carrier", params.factory.getClientInfo().getCarrierId());
        SwitchableCredentialsSource.LOG.warn(null, result.message);
        holder.setResult(result);
    }

    @Override
    public void onError(VpnException cause) {
        ExtrasException failure = source.buildFailure(
                cause,
                params.parentCaid,
                params.transport,
                params.factory.getClientInfo().getCarrierId()
        );
        SwitchableCredentialsSource.LOG.error(cause, "");
        holder.setError(failure);
    }
}
