/*
 * Shared VpnRouter whose protect method ignores the int it receives and does nothing.
 */
package app.vpn.router;

import com.anchorfree.pingtool.VpnRouter;

public final class ProtectRouter implements VpnRouter {

    public static final ProtectRouter INSTANCE = new ProtectRouter();

    @Override
    public void protect(int s) {

    }
}
