/*
 * Handles the reply to a remote config request. A non-null reply with HTTP 200 is saved with its
 * save time and announced on the bus; a failed or missing reply falls back to the stored config.
 * The time key written here is the one CachedConfigFetcher compares against its maxAge.
 */
package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

public final class RemoteConfigFetchHandler implements Continuation {
    public final RemoteConfigLoader loader;

    @Override
    public final Object then(Task message) {
        RemoteConfigLoader loader = this.loader;
        CallbackData callbackData = (CallbackData) message.getResult();
        // On the error path this returns the stored config if there is one, else an empty 200
        // reply, so a failed fetch still yields a non-null result.
        if (callbackData == null || callbackData.httpCode != 200) {
            RemoteConfigLoader.LOG.warn(message.getError(), "loadConfig carrier: %s got config error %s", loader.carrierId);
            callbackData = loader.repository.getConfig();
            return callbackData != null ? callbackData : new CallbackData("", 200);
        } else {
            RemoteConfigLoader.LOG.warn(null, "loadConfig carrier: %s got config: %s", loader.carrierId, callbackData.toString());
            RemoteConfigRepository repository = loader.repository;
            String configData = callbackData.toString();
            RemoteConfigRepository.LOG.warn(null, "Store carrier: %s config data: ", repository.carrierId, configData);
            KeyBuilder keyBuilder = repository.keyBuilder;
            String carrierId = repository.carrierId;
            String configJson = repository.gson.toJson(callbackData);
            String configKey = keyBuilder.buildKey(carrierId, "pref:config:remote");
            ConfigSource.ConfigSection editor = keyBuilder.prefs.getSection();
            editor.putString(configKey, configJson);
            // Both values go through one section and a single apply, and the EmptyParcel is posted
            // only after that apply.
            editor.putLong(keyBuilder.buildKey(carrierId, "pref:config:remote:time:"), System.currentTimeMillis());
            editor.apply();
            loader.bus.post(new EmptyParcel());
            return callbackData;
        }

    }

    public RemoteConfigFetchHandler(RemoteConfigLoader loader) {
        this.loader = loader;
    }
}
