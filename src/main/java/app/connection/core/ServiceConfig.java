package app.connection.core;

import app.connection.sdk.api.auth.TokenSource;
import app.connection.test.SettingsReader;

/**
 * The settings one backend client runs with: the retry settings and its partner client's access
 * token.
 */
public class ServiceConfig implements ConfigProvider {
    public final SettingsReader settings;
    public final TokenSource tokens;

    public ServiceConfig(SettingsReader settings, TokenSource tokens) {
        this.settings = settings;
        this.tokens = tokens;
    }

    public int getRetryCount() {
        // Nothing is cached here; every call asks the settings reader.
        return settings.getRetryCount();
    }

    @Override
    public boolean isEnabled() {
        return settings.isEnabled();
    }

    public String getAccessToken() {
        // Not cached, so each call gets the token source's current value.
        return tokens.getAccessToken();
    }
}
