/*
 * Persists a client info and an SDK config as JSON under keys suffixed with a tag, then notifies
 * the session of the change. It runs as a Callable and always returns null.
 */
package app.connection.test;

import util.text.MessageFormatter;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.concurrent.Callable;

public final class ConfigSaver implements Callable {
    public final SdkSession owner;
    public final String sdkTag;
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;

    @Override
    public final Object call() {
        SdkSession sessionRepository = this.owner;
        String tag = this.sdkTag;
        ClientInfo clientInfo = this.clientInfo;
        UnifiedSDKConfig unifiedSDKConfig = this.config;
        ConfigSource.ConfigSection editor = sessionRepository.prefs.getSection();
        String clientKey = MessageFormatter.concat("sdk:config:extra:client:", tag);
        String clientJson = sessionRepository.serializer.toJson(clientInfo);
        // The section's editor is cast to the concrete EditorImpl to reach putString and apply.
        // Any other editor type would throw ClassCastException here.
        ConfigBuilderImpl.EditorImpl writer = (ConfigBuilderImpl.EditorImpl) editor;
        writer.putString(clientKey, clientJson);
        // With the tag "main", this key becomes "sdk:config:extra:sdk:main".
        writer.putString("sdk:config:extra:sdk:" + tag, sessionRepository.serializer.toJson(unifiedSDKConfig));
        // Both entries are written in one edit and applied before notifyChanged runs, so listeners
        // see the new values together.
        writer.apply();
        sessionRepository.notifyChanged();
        return null;
    }

    public ConfigSaver(SdkSession sessionRepository, String tag, ClientInfo clientInfo, UnifiedSDKConfig unifiedSDKConfig) {
        this.owner = sessionRepository;
        this.sdkTag = tag;
        this.clientInfo = clientInfo;
        this.config = unifiedSDKConfig;
    }
}
