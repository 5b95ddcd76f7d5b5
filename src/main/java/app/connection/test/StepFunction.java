package app.connection.test;

import app.connection.api.backend.session.SessionState;
import app.connection.api.backend.session.StateContinuation;
import app.connection.async.Promise;
import app.connection.async.TaskChain;

/**
 * Retry step that ignores the step number and reloads session state on every attempt.
 */
public final class StepFunction implements ConfigSource.AttemptStep {
    public final SessionContext state;

    @Override
    public final Promise nextStep(int step) {
        SessionState sessionState = (SessionState) this.state.sessionState;
        Promise loaded = sessionState.load();
        // StateContinuation runs only after the load finishes and receives the loaded promise.
        return loaded.thenCompose(new TaskChain(loaded, null, new StateContinuation(sessionState)), Promise.DEFAULT_EXECUTOR, null);
    }

    public StepFunction(SessionContext sessionContext) {
        this.state = sessionContext;
    }
}
