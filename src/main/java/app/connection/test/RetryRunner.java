package app.connection.test;

import java.util.concurrent.Executor;

import bolts.Task;

/**
 * The retry runner (RetryRepository) under the name RequestFactory's attempt factory is nested in.
 */
public class RetryRunner extends RetryRepository {

    public RetryRunner(Executor executor, SettingsReader settings) {
        super(executor, settings);
    }

    /**
     * Makes the task of the attempt with the given number, as create.
     */
    public interface TaskFactory extends RetryRepository.TaskFactory {
        Task create(int retryNumber);

        @Override
        default Task loadNext(int retryCount) {
            return create(retryCount);
        }
    }
}
