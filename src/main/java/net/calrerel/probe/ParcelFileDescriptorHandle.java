/*
 * Handle returned once a socket's descriptor has been protected; close() closes that
 * ParcelFileDescriptor and logs an IOException through the resolver's logger rather than throwing
 * it.
 */
package net.calrerel.probe;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.xbill.DNS.DecorateInfo;

public final class ParcelFileDescriptorHandle implements DecorateInfo {
    public final ParcelFileDescriptor descriptor;

    @Override
    public final void close() {
        try {
            descriptor.close();
        } catch (IOException ex) {
            ProtectedDnsResolver.LOG.error(ex, "");
        }
    }

    public ParcelFileDescriptorHandle(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
