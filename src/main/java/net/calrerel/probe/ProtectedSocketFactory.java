package net.calrerel.probe;

import service.ipc.task.Logger;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
    public static final Logger LOG =
            new Logger("ProtectedSocketFactory");

    public final SocketProtector protector;
    /**
     * Descriptors that ClientSession.reset closes; protect adds none, as it closes each duplicate
     * once the socket is protected. The list is copy-on-write because sockets may be created from
     * several threads.
     */
    public final List<ParcelFileDescriptor> protectedDescriptors = new CopyOnWriteArrayList<>();

    public ProtectedSocketFactory(SocketProtector protector) {
        this.protector = protector;
    }

    /**
     * Protection happens as the socket is created, so the connecting overloads connect a socket
     * that is already protected.
     */
    public final void protect(Socket socket) throws IOException {
        final ParcelFileDescriptor descriptor = ParcelFileDescriptor.fromSocket(socket);
        // The boolean result is ignored, so a socket that failed protection is still returned.
        protector.protectDescriptor(descriptor);
        // The protection stays with the socket, so its duplicated descriptor is closed at once.
        descriptor.close();
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket res = null;
        try {
            // A channel-backed socket is used because it is unconnected yet already has a
            // descriptor that can be protected before connect.
            res = SocketChannel.open().socket();
            this.protect(res);
        } catch (Throwable e) {
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return res;
    }

    @Override
    public Socket createSocket(String host,
                               int port) throws IOException {
        final Socket socket = createSocket();
        socket.connect(new InetSocketAddress(host, port));
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host,
                               int port) throws IOException {
        final Socket socket = createSocket();
        socket.connect(new InetSocketAddress(host, port));
        return socket;
    }

    @Override
    public Socket createSocket(String host,
                               int port,
                               InetAddress localHost,
                               int localPort) throws IOException {
        final Socket socket = createSocket();
        socket.bind(new InetSocketAddress(localHost, localPort));
        socket.connect(new InetSocketAddress(host, port));
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address,
                               int port,
                               InetAddress localAddress,
                               int localPort) throws IOException {
        final Socket socket = createSocket();
        socket.bind(new InetSocketAddress(localAddress, localPort));
        socket.connect(new InetSocketAddress(address, port));
        return socket;
    }
}
