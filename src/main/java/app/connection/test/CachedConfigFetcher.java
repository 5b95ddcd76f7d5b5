/*
 * Returns the carrier's stored remote config only while it is younger than maxAge, judged by the
 * save time that RemoteConfigFetchHandler writes beside it. Otherwise it returns null, so the
 * caller fetches the config again.
 */
package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

import app.model.CallbackData;

public final class CachedConfigFetcher implements Callable {
    public final long maxAge;
    public final RemoteConfigLoader loader;

    @Override
    public final Object call() {
        RemoteConfigLoader loader = this.loader;
        long maxAge = this.maxAge;
        CallbackData callbackData = loader.repository.getConfig();
        RemoteConfigRepository repository = loader.repository;
        KeyBuilder keyBuilder = repository.keyBuilder;
        String carrierId = repository.carrierId;
        long storedTime = keyBuilder.prefs.getLong(keyBuilder.buildKey(carrierId, "pref:config:remote:time:"), 0L);
        // Math.abs makes a clock that was set back count as age too. A missing time reads as 0, so
        // the age is about the whole epoch time. Example: maxAge 60000, stored 1000 and now 50000
        // give an age of 49000, so the cached config is kept.
        if (callbackData == null || Math.abs(System.currentTimeMillis() - storedTime) >= maxAge) {
            callbackData = null;
        } else {
            RemoteConfigLoader.LOG.warn(null, "loadConfig carrier: %s got from cache: %s", loader.carrierId, callbackData.toString());
        }
        return callbackData;
    }

    public CachedConfigFetcher(RemoteConfigLoader loader, long maxAge) {
        this.loader = loader;
        this.maxAge = maxAge;
    }
}
