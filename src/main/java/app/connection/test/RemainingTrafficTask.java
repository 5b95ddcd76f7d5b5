package app.connection.test;

/**
 * Requests "remainingTraffic" using the access token and current session id. ErrorReporter then
 * runs on the session executor and reports to the listener.
 */
public final class RemainingTrafficTask implements app.connection.tasks.Continuation {

    public final SessionContext client;
    public final app.vpn.callback.ResultCallback listener;

    @Override
    public final Object run(app.connection.tasks.Message message) {
        SessionContext sessionContext = this.client;
        app.vpn.callback.ResultCallback resultListener = this.listener;

        return sessionContext.api.request("remainingTraffic",
                new StepFunction(sessionContext),
                ((app.connection.core.ServiceConfig) sessionContext.serviceConfig).getAccessToken(),
                sessionContext.getSessionId())
                .continueWithTask(new ErrorReporter(resultListener),
                        sessionContext.executor, null);
    }

    public RemainingTrafficTask(SessionContext client, app.vpn.callback.ResultCallback listener) {
        this.client = client;
        this.listener = listener;
    }
}
