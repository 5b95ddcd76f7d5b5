/*
 * Detaches the client's four remote listeners (message, state, traffic and parcel) from the bound
 * service, then marks the session IDLE.
 */
package service.ipc.client;

import app.route.callback.ConnectionState;
import vpn.service.ipc.aidl.IVpnService;
import app.vpn.callback.ThrowingConsumer;

    // clears the remote listeners on the service, logging each failure, and sets the state to IDLE
    public final class ListenerCleanupCallback implements ThrowingConsumer {
        public final SessionContext session;

        public ListenerCleanupCallback(SessionContext ctx) {
            session = ctx;
        }

        @Override
        public final void accept(Object object) {
            SessionContext ctx = this.session;
            IVpnService service = (IVpnService) object;

            // Each clear call has its own try block. A failure in one is logged with an empty
            // message and does not keep the later ones from running.
            try {
                service.clearMessageListener(ctx.remoteMessageListener);
            } catch (Exception e) {
                ctx.logger.logError(e, "");
            }

            try {
                service.clearStateListener(ctx.remoteStateListener);
            } catch (Exception e) {
                ctx.logger.logError(e, "");
            }

            try {
                service.clearTrafficListener(ctx.remoteTrafficListener);
            } catch (Exception e) {
                ctx.logger.logError(e, "");
            }

            try {
                service.clearParcelListener(ctx.remoteParcelListener);
            } catch (Exception e) {
                ctx.logger.logError(e, "");
            }

            // Reached whether or not any clear call failed, so a service that could not be reached
            // still leaves the session IDLE.
            ctx.setState(ConnectionState.IDLE);
        }

    }
