/*
 * Retry step that reloads the session state on each attempt and chains a StateContinuation on
 * success. A failed load skips the continuation and fails the returned task. The step number is
 * unused.
 */
package app.connection.test;

import app.connection.api.backend.session.SessionState;
import app.connection.api.backend.session.StateContinuation;
import bolts.Task;

public final class StepFunction implements ConfigSource.AttemptStep {
    public final SessionContext state;

    @Override
    public final Task nextStep(int step) {
        SessionState sessionState = this.state.sessionState;
        Task loaded = sessionState.load();
        return loaded.onSuccessTask(new StateContinuation(sessionState));
    }

    public StepFunction(SessionContext sessionContext) {
        this.state = sessionContext;
    }
}
