/*
 * Protects the resolver's TCP and UDP sockets by wrapping each in a ParcelFileDescriptor and
 * passing it to the resolver's socketProtector. It then returns a handle that closes that
 * descriptor. Any failure along the way returns a no-op closer instead, so the caller still
 * receives something to close.
 */
package net.calrerel.probe;

import android.os.ParcelFileDescriptor;

import java.net.DatagramSocket;
import java.net.Socket;

import org.xbill.DNS.DecorateInfo;
import org.xbill.DNS.SocketDecorator;

public class ProtectedSocketDecorator implements SocketDecorator {
    public final ProtectedDnsResolver dnsProtector;

    @Override
    public DecorateInfo decorate(Socket socket) {
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket);
            dnsProtector.socketProtector.protectDescriptor(descriptor);
            return new ParcelFileDescriptorHandle(descriptor);
        } catch (Throwable ex) {
            return NoOpSocketCloser.INSTANCE;
        }
    }

    @Override
    public DecorateInfo decorate(DatagramSocket socket) {
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromDatagramSocket(socket);
            dnsProtector.socketProtector.protectDescriptor(descriptor);
            return new ParcelFileDescriptorHandle(descriptor);
        } catch (Throwable ex) {
            return NoOpCloser.INSTANCE;
        }
    }

    public ProtectedSocketDecorator(ProtectedDnsResolver protector) {
        this.dnsProtector = protector;
    }
}
