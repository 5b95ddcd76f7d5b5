package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

import bolts.Task;

public final class ConfigClearTask implements Callable {
    public final RemoteConfigLoader loader;

    @Override
    public final Object call() {
        RemoteConfigRepository repository = this.loader.repository;
        RemoteConfigRepository.LOG.warn(null, "Clear carrier: %s config data", repository.carrierId);
        // The clear is handed to Task.call with repository.executor as executor; the returned task
        // is not awaited, and this always yields null.
        Task.call(new RemoteConfigCacheClear(repository), repository.executor);
        return null;
    }

    public ConfigClearTask(RemoteConfigLoader loader) {
        this.loader = loader;
    }
}
