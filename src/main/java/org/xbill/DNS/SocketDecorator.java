package org.xbill.DNS;

import java.net.DatagramSocket;
import java.net.Socket;

/**
 * Sees each socket a DecorableProtectedResolver opens, before the query goes out on it.
 */
public interface SocketDecorator {
    /**
     * Called before connect; the returned info is closed without a null check.
     */
    DecorateInfo decorate(Socket socket);

    DecorateInfo decorate(DatagramSocket socket);
}
