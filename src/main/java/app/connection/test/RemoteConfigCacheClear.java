/*
 * Callable that clears the cached remote config for the repository's carrier. It builds the config
 * key and its time key from the carrier id, queues both for removal in one section editor and
 * applies them.
 */
package app.connection.test;

import com.anchorfree.sdk.RemoteConfigRepository;

import java.util.concurrent.Callable;

public final class RemoteConfigCacheClear implements Callable {

    public final RemoteConfigRepository repository;

    public RemoteConfigCacheClear(RemoteConfigRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        RemoteConfigRepository repository = this.repository;
        KeyBuilder keyBuilder = repository.keyBuilder;
        String key = repository.carrierId;
        ConfigSource.ConfigSection edit = keyBuilder.prefs.getSection();
        String fullKey = keyBuilder.buildKey(key, "pref:config:remote");
        // The cast requires the section to be ConfigBuilderImpl.EditorImpl; any other
        // ConfigSection type throws ClassCastException.
        ConfigBuilderImpl.EditorImpl editor = (ConfigBuilderImpl.EditorImpl) edit;
        editor.removedKeys.add(fullKey);
        String timeKey = keyBuilder.buildKey(key, "pref:config:remote:time:");
        editor.removedKeys.add(timeKey);
        // Both keys are queued before this single apply, so the config and its time entry are
        // removed in one call.
        editor.apply();
        return null;
    }
}
