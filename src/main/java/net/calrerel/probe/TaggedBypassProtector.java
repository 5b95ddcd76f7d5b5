/*
 * Gate in front of another SocketProtector: each call logs the tag and flag, and forwards to the
 * delegate only when allowed is true. Otherwise it returns false without touching the socket. Both
 * flag and tag are mutable public fields.
 */
package net.calrerel.probe;

import service.ipc.task.Logger;

import android.os.ParcelFileDescriptor;

public class TaggedBypassProtector implements SocketProtector {
    public static final Logger LOG = new Logger("VpnRouter");

    public boolean allowed;
    public final SocketProtector delegate;
    public String tag;

    public TaggedBypassProtector(boolean allowed, SocketProtector delegate, String tag) {
        this.allowed = allowed;
        this.delegate = delegate;
        this.tag = tag;
    }

    @Override
    public boolean protectFd(int fd) {
        LOG.warn(null, "Bypass tag: %s allow: %s", tag, allowed);
        return allowed && delegate.protectFd(fd);
    }

    @Override
    public boolean protectDescriptor(ParcelFileDescriptor descriptor) {
        LOG.warn(null, "Bypass tag: %s allow: %s", tag, allowed);
        return allowed && delegate.protectDescriptor(descriptor);
    }

}
