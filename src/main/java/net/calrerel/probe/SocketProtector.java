package net.calrerel.probe;

import android.os.ParcelFileDescriptor;

/**
 * Keeps sockets for the diagnostics outside a tunnel, so each one can reach the real network.
 */
public interface SocketProtector {

    /**
     * Protect socket associated with specified file descriptor
     * @param fd socket descriptor
     * @return true if OK
     */
    boolean protectFd(int fd);

    /**
     * Protect socket associated with ParcelFileDescriptor instance
     * @param fileDescriptor ParcelFileDescriptor instance
     */
    boolean protectDescriptor(ParcelFileDescriptor fileDescriptor);
}
