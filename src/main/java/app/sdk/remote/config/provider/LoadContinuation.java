package app.sdk.remote.config.provider;

import app.account.model.User;
import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

import com.anchorfree.sdk.exceptions.PartnerApiException;

import java.util.Collections;

/**
 * Whether the loaded access token logs the client in: false without a token or when the backend
 * no longer takes it (e.g. expired), true when it answers with the current user.
 */
public final class LoadContinuation implements Continuation<String, Task<Boolean>> {
    public final RemoteConfigProvider runtime;

    public LoadContinuation(RemoteConfigProvider runtime) {
        this.runtime = runtime;
    }

    @Override
    public Task<Boolean> then(Task<String> token) {
        String accessToken = token.getResult();
        // No request is made without a token; load() gives an empty string when not logged in.
        if (accessToken == null || accessToken.isEmpty()) {
            return Task.forResult(false);
        }
        return runtime.get("user/current", Collections.singletonMap("access_token", accessToken))
                .onSuccess(new Continuation<CallbackData, Boolean>() {
                    @Override
                    public Boolean then(Task<CallbackData> answer) throws Exception {
                        try {
                            // The parsed User is dropped; only whether the answer parses as one
                            // matters.
                            runtime.parse(answer.getResult(), User.class);
                            return true;
                        } catch (PartnerApiException e) {
                            // Only the not-authorized code means the token is no longer taken; any
                            // other backend or parse error fails the task.
                            if (PartnerApiException.CODE_NOT_AUTHORIZED.equals(e.getContent())) {
                                return false;
                            }
                            throw e;
                        }
                    }
                }, runtime.executor);
    }
}
