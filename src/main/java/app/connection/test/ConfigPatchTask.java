/*
 * Stores a named configuration patch as JSON in the session's preferences when called. The key is
 * a fixed prefix with the patch name appended, the value is the patch serialized by the session's
 * serializer, and after the edit is applied the session is notified of the change.
 */
package app.connection.test;

import java.util.concurrent.Callable;

import util.text.MessageFormatter;
import sdk.core.config.patch.ConfigPatch;

public final class ConfigPatchTask implements Callable {
    public final SdkSession repository;
    public final String patcherName;
    public final ConfigPatch configPatch;

    public ConfigPatchTask(SdkSession configRepository, String name, ConfigPatch patchValue) {
        this.repository = configRepository;
        this.patcherName = name;
        this.configPatch = patchValue;
    }

    @Override
    public final Object call() {
        SdkSession configRepository = this.repository;
        String name = this.patcherName;
        ConfigPatch patchValue = this.configPatch;
        ConfigSource.ConfigSection edit = configRepository.prefs.getSection();
        String key = MessageFormatter.concat("sdk:config:extra:config-patcher:", name);
        String patch = configRepository.serializer.toJson(patchValue);
        // The section from getSection is cast to the concrete editor type, so any other section
        // implementation would throw ClassCastException here.
        ConfigBuilderImpl.EditorImpl editor = (ConfigBuilderImpl.EditorImpl) edit;
        editor.putString(key, patch);
        editor.apply();
        // Runs after apply, so the change is signalled only once the value has been written.
        configRepository.notifyChanged();
        return null;
    }
}
