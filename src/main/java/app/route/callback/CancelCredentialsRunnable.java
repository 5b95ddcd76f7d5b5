/*
 * Asks the credentials content provider, reached through the loader's context, to perform its
 * cancel_credentials call with no argument and an empty bundle.
 */
package app.route.callback;

import android.os.Bundle;

import com.anchorfree.vpnsdk.vpnservice.credentials.CredentialsContentProvider;

import app.vpn.service.CredentialsLoader;

public final class CancelCredentialsRunnable implements Runnable {
    public final CredentialsLoader owner;

    public CancelCredentialsRunnable(CredentialsLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CredentialsLoader loader = this.owner;
        // ContentResolver.call runs synchronously on the thread that runs this Runnable, and the
        // bundle it returns is ignored.
        loader.context.getContentResolver()
                .call(CredentialsContentProvider.getUri(loader.context), "cancel_credentials", null, Bundle.EMPTY);
    }
}
