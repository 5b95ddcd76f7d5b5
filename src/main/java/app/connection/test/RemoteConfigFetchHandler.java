package app.connection.test;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import app.model.CallbackData;
import bolts.Continuation;
import bolts.Task;

/**
 * Handles a fetched config: failure falls back to the cached copy, success stores it and posts an
 * update.
 */
public final class RemoteConfigFetchHandler implements Continuation {
    public final RemoteConfigLoader loader;

    @Override
    public final Object then(Task message) {
        RemoteConfigLoader loader = this.loader;
        CallbackData callbackData = (CallbackData) message.getResult();
        // A missing result or any status other than 200 counts as failure.
        if (callbackData == null || callbackData.httpCode != 200) {
            RemoteConfigLoader.aUM.warn(message.getError(), "loadConfig carrier: %s got config error %s", loader.aUx);
            callbackData = loader.AUZ_4.Aux();
            // With nothing cached, an empty CallbackData with status 200 is returned so later
            // steps still get a value.
            return callbackData != null ? callbackData : new CallbackData("", 200);
        } else {
            RemoteConfigLoader.aUM.warn(null, "loadConfig carrier: %s got config: %s", loader.aUx, callbackData.toString());
            RemoteConfigRepository repository = loader.AUZ_4;
            String configData = callbackData.toString();
            RemoteConfigRepository.auX.warn(null, "Store carrier: %s config data: ", repository.Aux, configData);
            KeyBuilder keyBuilder = repository.aUx;
            String carrierId = repository.Aux;
            String configJson = repository.aux.toJson(callbackData);
            String configKey = keyBuilder.buildKey(carrierId, "pref:config:remote");
            // The config JSON and its store time are written in one edit; CachedConfigFetcher
            // reads the time key to judge age.
            ConfigSource.ConfigSection editor = keyBuilder.prefs.getSection();
            editor.putString(configKey, configJson);
            editor.putLong(keyBuilder.buildKey(carrierId, "pref:config:remote:time:"), System.currentTimeMillis());
            editor.apply();
            // Posted only after the edit is applied, so receivers see the new config.
            loader.auX.post(new EmptyParcel());
            return callbackData;
        }

    }

    public RemoteConfigFetchHandler(RemoteConfigLoader loader) {
        this.loader = loader;
    }
}
