package net.calrerel.probe;

import service.ipc.task.TunnelCallback;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.SocketFactory;

/**
 * Overriding socket factory. Does same thing as default one
 * (creating regular java.net.Sockets) but utilizes specified SocketProtector
 * to protect every created socket
 */
public class ProtectedSocketFactory extends SocketFactory {
    public static final TunnelCallback LOG =
            new TunnelCallback("ProtectedSocketFactory");

    public final SocketProtector protector;
    /**
     * Descriptors are kept so the protected fds stay open; the list is copy-on-write because
     * sockets may be created from several threads.
     */
    public final List<ParcelFileDescriptor> protectedDescriptors = new CopyOnWriteArrayList<>();

    public ProtectedSocketFactory(SocketProtector protector) {
        this.protector = protector;
    }

    /**
     * Protection happens after the socket is created, so for the connecting overloads the connect
     * has already taken place before protect is called.
     */
    public final void protect(Socket socket) {
        final ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket);
        // The boolean result is ignored, so a socket that failed protection is still tracked and
        // returned.
        protector.protectDescriptor(descriptor);
        this.protectedDescriptors.add(descriptor);
    }

    @Override
    public Socket createSocket() {
        Socket res = null;
        try {
            // A channel-backed socket is used because it is unconnected yet already has a
            // descriptor that can be protected before connect.
            res = SocketChannel.open().socket();
            this.protect(res);
        } catch (Throwable ignore) {
        }
        return res;
    }

    @Override
    public Socket createSocket(String host,
                               int port) throws IOException {
        final Socket socket = new Socket(host, port);
        this.protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host,
                               int port) throws IOException {
        final Socket socket = new Socket(host, port);
        this.protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(String host,
                               int port,
                               InetAddress localHost,
                               int localPort) throws IOException {
        final Socket socket = new Socket(host, port, localHost, localPort);
        this.protect(socket);
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address,
                               int port,
                               InetAddress localAddress,
                               int localPort) throws IOException {
        final Socket socket = new Socket(address, port, localAddress, localPort);
        this.protect(socket);
        return socket;
    }
}
