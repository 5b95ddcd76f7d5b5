/*
 * Saves and rebuilds the ConnectionTarget used to start a connection through the credentials
 * content provider's load_start_params and store_start_params methods. createStartParams links
 * attempts into chains through a parent_caid extra. User-started sources begin a new chain under
 * the current attempt id, and other sources reuse the parent kept with the last saved target.
 */
package app.vpn.service;

import app.sdk.vpn.session.Status;
import app.network.reconnect.ConnectionTarget;
import app.route.callback.credentials.CredentialsCallback;

import android.content.Context;
import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.AFVpnService;
import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import java.util.Arrays;

public class StartParamsStore {

    public final Context context;

    public StartParamsStore(Context context) {
        this.context = context;
    }

    public ConnectionTarget loadStartParams() {
        final Bundle extras = new Bundle();
        final Bundle response = context
                .getContentResolver()
                .call(CredentialsContentProvider.getUri(context), "load_start_params", null, extras);
        // A null answer from the provider means nothing is stored, and the caller gets null.
        if (response == null) {
            return null;
        } else {
            // Set so the ConnectionTarget parcelable can be read with the app's classes.
            response.setClassLoader(AFVpnService.class.getClassLoader());
            return response.getParcelable("response");
        }
    }

    public void storeStartParams(ConnectionTarget startParams) {
        // Null targets are dropped instead of being sent to the provider.
        if (startParams == null)
            return;
        final Bundle extras = new Bundle();
        extras.putParcelable("start_params", startParams);
        context.getContentResolver().call(CredentialsContentProvider.getUri(context), "store_start_params", null, extras);
    }

    public ConnectionTarget createStartParams(
            String caid,
            String source,
            CredentialsCallback callback,
            Bundle extras,
            Status attemptId
    ) {
        final Bundle targetExtras = new Bundle(extras);
        // Sources m_ui, m_tray, m_system and m_other start a new chain; for example, source m_ui
        // with attempt id A1 sets parent_caid to A1 even when extras held another value.
        final boolean isNewChain = Arrays.asList("m_ui", "m_tray", "m_system", "m_other").contains(source);
        if (isNewChain) {
            targetExtras.putString("parent_caid", attemptId.id);
        } else {
            final ConnectionTarget params = loadStartParams();
            if (params != null) {
                Bundle storedExtras = params.extras;
                // For any other source a stored parent_caid P replaces the one in extras, and with
                // no stored target the extras value is kept.
                if (storedExtras.containsKey("parent_caid")) {
                    targetExtras.putString("parent_caid", storedExtras.getString("parent_caid"));
                }
            }
        }

        // Fallback so every target carries a parent_caid: when neither extras nor the stored
        // target holds one, the attempt's own id is used.
        if (!targetExtras.containsKey("parent_caid")) {
            targetExtras.putString("parent_caid", attemptId.id);
        }

        ConnectionTarget.Builder builder = ConnectionTarget.newBuilder();
        builder.caid = caid;
        builder.source = source;
        builder.appPolicy = callback;
        builder.extras = targetExtras;
        return builder.build();
    }
}
