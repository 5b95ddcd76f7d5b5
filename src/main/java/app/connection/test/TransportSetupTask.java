/*
 * Bolts continuation that, once the preceding task yields true, starts a TransportSetupJob on the
 * analytics holder's executor. The job gets the holder's serializer, the transport holder and the
 * session state converter.
 */
package app.connection.test;

import bolts.Task;
import bolts.Continuation;

// Starts the transport setup job on the holder's executor when the previous task returned true.
public final class TransportSetupTask implements Continuation {
    public final DelegateHolder analytics;
    public final TransportBuilderHolder transportHolder;
    public final SessionHolder session;

    public TransportSetupTask(DelegateHolder analytics, TransportBuilderHolder transportHolder, SessionHolder session) {
        this.analytics = analytics;
        this.transportHolder = transportHolder;
        this.session = session;
    }

    @Override
    public Object then(Task prevTaskResult) {
        if (prevTaskResult.getResult() == Boolean.TRUE) {
            // The job's task is not returned, so the chain does not wait for the setup to finish.
            Task.call(new TransportSetupJob(analytics.serializer, transportHolder, session.stateHolder.converter),
                analytics.executor);
        }

        return null;
    }
}
