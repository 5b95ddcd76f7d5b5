package service.ipc.client;

import vpn.exceptions.Converter;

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
            Exception th = error;
            // The error must be a Converter; any other exception type throws ClassCastException
            // here instead of reaching listeners.
            ctx.executor.execute(new ErrorNotifier(ctx, (Converter) th));
        }
    }
