package app.connection.test;

import util.text.MessageFormatter;

import com.anchorfree.partner.api.ClientInfo;
import com.anchorfree.sdk.UnifiedSDKConfig;

import java.util.concurrent.Callable;

/**
 * Saves client info and SDK config for one tag, then tells listeners.
 */
public final class ConfigSaver implements Callable {
    public final SessionRepository owner;
    public final String sdkTag;
    public final ClientInfo clientInfo;
    public final UnifiedSDKConfig config;

    @Override
    public final Object call() {
        SessionRepository sessionRepository = this.owner;
        String str = this.sdkTag;
        ClientInfo clientInfo = this.clientInfo;
        UnifiedSDKConfig unifiedSDKConfig = this.config;
        RequestRunner.MutableConfig editor = sessionRepository.config.edit();
        // Both keys end in the same tag. For tag "x" they are "sdk:config:extra:client:x" and
        // "sdk:config:extra:sdk:x".
        String clientKey = MessageFormatter.concat("sdk:config:extra:client:", str);
        String clientJson = sessionRepository.serializer.serialize(clientInfo);
        PreferenceStore.PreferenceWriter writer = (PreferenceStore.PreferenceWriter) editor;
        writer.putString(clientKey, clientJson);
        writer.putString("sdk:config:extra:sdk:" + str, sessionRepository.serializer.serialize(unifiedSDKConfig));
        // Both entries go through one editor and are committed together.
        writer.apply();
        // Listeners are notified only after apply, so they read the new values.
        sessionRepository.notifyChanged();
        return null;
    }

    public ConfigSaver(SessionRepository sessionRepository, String str, ClientInfo clientInfo, UnifiedSDKConfig unifiedSDKConfig) {
        this.owner = sessionRepository;
        this.sdkTag = str;
        this.clientInfo = clientInfo;
        this.config = unifiedSDKConfig;
    }
}
