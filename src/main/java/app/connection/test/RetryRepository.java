package app.connection.test;

import service.ipc.task.Logger;

import com.anchorfree.sdk.exceptions.PartnerApiException;

import java.util.concurrent.Executor;

import bolts.Continuation;
import bolts.Task;

/**
 * Runs a named backend call in attempts: each attempt is a fresh task from the call's factory; a
 * failed attempt is tried again while attempts are left and the call's policy answers true. The
 * last attempt's outcome is the call's outcome.
 */
public class RetryRepository {

    public static final Logger LOGGER = new Logger("RetryRepository");

    /**
     * Makes the task of the attempt with the given number (from 0).
     */
    public interface Filter {
        Task loadNext(int retryCount);
    }

    /**
     * Adds nothing to Filter; it only gives run and load a named parameter type.
     */
    public interface TaskFactory extends Filter {
    }

    /**
     * Answers, for a failed attempt, a Task of Boolean: true to try again.
     */
    public interface Policy {
        Task mapError(int retryCount, Throwable error);
    }

    public interface RetryPredicate extends Policy {
    }

    public final Executor executor;
    public final SettingsReader settings;

    public RetryRepository(Executor executor, SettingsReader settings) {
        this.executor = executor;
        this.settings = settings;
    }

    /**
     * attempts is the total, including the first. A value of 1 or less still runs exactly one
     * attempt and never retries.
     */
    public Task run(String name, TaskFactory factory, int attempts, RetryPredicate predicate) {
        return retry("run", name, factory, 0, attempts, predicate);
    }

    /**
     * With retries disabled, the load gets one attempt.
     */
    public Task load(String name, TaskFactory factory, boolean enabled, ConfigSource.RetryPolicy policy) {
        // The retry count from settings is used as the total number of attempts.
        return retry("load", name, factory, 0, enabled ? policy.settings.getRetryCount() : 1, policy);
    }

    /**
     * A call that needs the user's access token: without one it fails at once as not authorized;
     * with one, each attempt is the step's, retried on network errors.
     */
    public Task request(String name, final ConfigSource.AttemptStep step, String accessToken, String sessionId) {
        // Checked before any attempt, so no call goes out without a token.
        if (accessToken == null || accessToken.isEmpty()) {
            return Task.forError(new PartnerApiException(PartnerApiException.CODE_NOT_AUTHORIZED, name + " needs a login"));
        }
        LOGGER.debug(null, "Request %s in session %s", name, sessionId);
        // Each zero-based attempt number is passed to the step's nextStep.
        Filter attempt = step::nextStep;
        return retry("request", name, attempt, 0, settings.getRetryCount(), new ConfigSource.RetryPolicy(NetworkErrorHandler.instance, settings));
    }

    public Task retry(final String tag, final String name, final Filter filter, final int attempt, final int maxAttempts, final Policy policy) {
        LOGGER.debug(null, "%s %s: attempt %d of %d", tag, name, attempt + 1, maxAttempts);
        return filter.loadNext(attempt).continueWithTask((Continuation<Object, Task<Object>>) task -> {
            // Success, cancellation, or the last allowed attempt ends the chain with that
            // attempt's task. Example: with maxAttempts 3, a failure of attempt 2 is returned
            // without asking the policy.
            if (!task.isFaulted() || attempt + 1 >= maxAttempts) {
                return task;
            }
            // The policy gets the zero-based number of the attempt that just failed.
            return policy.mapError(attempt, task.getError()).continueWithTask((Continuation<Object, Task<Object>>) check -> {
                // Only an explicit true retries. False, null, or a faulted check returns the
                // original failure.
                if (Boolean.TRUE.equals(check.getResult())) {
                    // The next step is started on the executor, not on the thread that completed
                    // the policy's task.
                    return check.continueWithTask(new RetryTask(RetryRepository.this, tag, name, filter, attempt, maxAttempts, policy), executor);
                }
                return task;
            });
        });
    }
}
