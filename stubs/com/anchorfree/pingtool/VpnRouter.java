package com.anchorfree.pingtool;

/**
 * Stand-in for the outside native ping tool's socket router (not available here): the one call
 * through which the tool has its socket kept outside the tunnel.
 */
public interface VpnRouter {
    void protect(int fd);
}
