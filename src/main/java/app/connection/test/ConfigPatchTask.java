package app.connection.test;

import java.util.concurrent.Callable;

import util.text.MessageFormatter;
import sdk.core.config.patch.ConfigPatch;

/**
 * Stores a config patch under a key derived from the patcher name, then notifies config listeners.
 */
public final class ConfigPatchTask implements Callable {
    public final ConfigRepository repository;
    public final String patcherName;
    public final ConfigPatch configPatch;

    public ConfigPatchTask(ConfigRepository configRepository, String str, ConfigPatch patchValue) {
        this.repository = configRepository;
        this.patcherName = str;
        this.configPatch = patchValue;
    }

    @Override
    public final Object call() {
        ConfigRepository configRepository = this.repository;
        String str = this.patcherName;
        ConfigPatch patchValue = this.configPatch;
        KeyValueStorage.Editor edit = configRepository.source.edit();
        // Each patcher name has its own key, so a second patch from the same patcher replaces the
        // first.
        String key = MessageFormatter.concat("sdk:config:extra:config-patcher:", str);
        String patch = configRepository.patcher.patch(patchValue);
        // Assumes the storage editor is a provider editor, and the cast fails otherwise.
        ProviderStorage.ProviderEditor editor = (ProviderStorage.ProviderEditor) edit;
        editor.putString(key, patch);
        editor.apply();
        // Listeners are notified only after the edit has been applied.
        configRepository.notifyConfigChanged();
        return null;
    }
}
