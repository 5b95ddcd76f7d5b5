/*
 * Parses the backend's traffic answer and stores it on the shared SessionState before passing it
 * on as an already finished task.
 */
package app.connection.api.backend.session;

import app.account.model.RemainingTraffic;
import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

/**
 * Reads the loaded traffic state and keeps it as the session's current one.
 */
public final class StateContinuation implements Continuation<CallbackData, Task<RemainingTraffic>> {
    public final SessionState state;

    public StateContinuation(SessionState state) {
        this.state = state;
    }

    @Override
    public Task<RemainingTraffic> then(Task<CallbackData> answer) throws Exception {
        // The field is written first, so the stored value and the returned one are the same
        // object.
        state.remainingTraffic = state.runtime.parse(answer.getResult(), RemainingTraffic.class);
        return Task.forResult(state.remainingTraffic);
    }
}
