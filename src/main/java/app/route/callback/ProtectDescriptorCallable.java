/*
 * Wraps a protect request as a Callable so it can run on an executor. call() hands the
 * descriptor's raw number to tunnel.protect and returns the boolean result boxed.
 */
package app.route.callback;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ProtectDescriptorCallable implements Callable {
    public final VpnService service;
    public final ParcelFileDescriptor descriptor;
    @Override
    public final Object call() throws IOException {

        VpnService service = this.service;
        ParcelFileDescriptor descriptor = this.descriptor;
        boolean isProtected = service.tunnel.protect(descriptor.getFd());
        // The descriptor is closed whether protect returned true or false, but not if protect
        // throws.
        descriptor.close();

        return isProtected;
    }

    public ProtectDescriptorCallable(VpnService service, ParcelFileDescriptor descriptor) {
        this.service = service;
        this.descriptor = descriptor;
    }

}
