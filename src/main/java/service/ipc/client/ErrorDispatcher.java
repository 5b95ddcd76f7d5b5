package service.ipc.client;

import vpn.exceptions.VpnException;

    /**
     * Task to notify listeners on internal error.
     * It hands the error over to the executor, where ErrorNotifier
     * calls onFailure() on each state listener.
     */
    public final class ErrorDispatcher implements Runnable {
        public final SessionContext session;
        public final Exception error;

        public ErrorDispatcher(SessionContext ctx, Exception e) {
            session = ctx;
            error = e;
        }

        @Override
        public final void run() {
            SessionContext ctx = session;
            // Any other exception type reaches the listeners wrapped as a VpnException.
            ctx.executor.execute(new ErrorNotifier(ctx, VpnException.cast(error)));
        }
    }
