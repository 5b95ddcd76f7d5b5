/*
 * Continuation that asks for the next retry attempt whatever the finished task held. It calls
 * repository.retry with the same tag, name, filter, maximum and policy, and with the attempt count
 * plus one. For example, built with attempt 2 and maximum 5, it requests attempt 3 of 5.
 */
package app.connection.test;

public final class RetryTask implements bolts.Continuation {
    public final RetryRepository repository;
    public final String tag;
    public final String name;
    public final RetryRepository.Filter filter;
    public final int attempt;
    public final int maxAttempts;
    public final RetryRepository.Policy policy;

    @Override
    public final Object then(bolts.Task message) {
        return repository.retry(tag, name, filter, attempt + 1, maxAttempts, policy);
    }

    public RetryTask(
            RetryRepository retryRepository,
            String tag,
            String action,
            RetryRepository.Filter delegate,
            int attempts,
            int maxAttempts,
            RetryRepository.Policy retryPolicy
    ) {
        repository = retryRepository;
        this.tag = tag;
        name = action;
        filter = delegate;
        attempt = attempts;
        this.maxAttempts = maxAttempts;
        policy = retryPolicy;
    }
}
