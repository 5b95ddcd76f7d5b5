/*
 * Continuation that ignores the prior task and sends a remainingTraffic request through the
 * session's retry runner with a StepFunction, the access token and the session id. It then
 * attaches an ErrorReporter wrapping the listener, which runs on the session executor.
 */
package app.connection.test;

public final class RemainingTrafficTask implements bolts.Continuation {

    public final SessionContext client;
    public final app.vpn.callback.ResultCallback listener;

    @Override
    public final Object then(bolts.Task message) {
        SessionContext sessionContext = this.client;
        app.vpn.callback.ResultCallback resultListener = this.listener;

        return sessionContext.retryRunner.request("remainingTraffic",
                new StepFunction(sessionContext),
                sessionContext.config.getAccessToken(),
                sessionContext.getSessionId())
                .continueWith(new ErrorReporter(resultListener),
                        sessionContext.executor, null);
    }

    public RemainingTrafficTask(SessionContext client, app.vpn.callback.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }
}
