package app.sdk.remote.config.provider;

import app.account.model.User;
import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

/**
 * Reads the login's answer as the User and stores its access token for the client's later calls.
 */
public final class ResultTask implements Continuation<CallbackData, User> {
    public final RemoteConfigProvider runtime;

    public ResultTask(RemoteConfigProvider runtime) {
        this.runtime = runtime;
    }

    @Override
    public User then(Task<CallbackData> answer) throws Exception {
        User user = runtime.parse(answer.getResult(), User.class);
        // The token is stored before the user is returned, so later calls on this client carry it;
        // a parse error stores nothing.
        runtime.tokens.setAccessToken(user.getAccessToken());
        return user;
    }
}
