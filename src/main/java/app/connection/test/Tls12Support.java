/*
 * Wraps an SSLSocketFactory so that every socket it creates has TLS 1.2 switched on. Each
 * createSocket overload forwards its arguments to the delegate and passes the returned socket
 * through one helper. Cipher-suite queries go straight to the delegate.
 */
package app.connection.test;

import service.ipc.task.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * TLS 1.2 for devices before Android 5.1, which support it but do not enable it by default.
 */
public final class Tls12Support {

    public static final class Log {
        public static final Logger logger = new Logger("Tls12Support");
    }

    /**
     * Hands out the wrapped factory's sockets with TLS 1.2 enabled.
     */
    public static class Factory extends SSLSocketFactory {
        public final SSLSocketFactory delegate;

        public Factory(SSLSocketFactory delegate) {
            this.delegate = delegate;
        }

        /**
         * Cipher suites are left as the delegate has them; only the protocol versions change.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return delegate.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return delegate.getSupportedCipherSuites();
        }

        /**
         * Layers TLS over the already connected socket s; with autoClose set, closing the returned
         * socket also closes s.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enableTls12(delegate.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enableTls12(delegate.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enableTls12(delegate.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort)
                throws IOException {
            return enableTls12(delegate.createSocket(address, port, localAddress, localPort));
        }

        /**
         * setEnabledProtocols replaces the whole list, so a socket that had TLSv1 and TLSv1.2
         * enabled ends up with TLSv1.2 alone. A plain socket from the delegate is returned
         * untouched. A platform that does not support TLSv1.2 makes the call throw
         * IllegalArgumentException.
         */
        private Socket enableTls12(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(new String[]{"TLSv1.2"});
            }
            return socket;
        }
    }
}
