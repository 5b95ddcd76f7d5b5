package com.anchorfree.sdk;

/**
 * The hydra transport's credentials source; so far only the key of a start bundle's local config
 * patch.
 */
public final class HydraCredentialsSource {
    public static final String EXTRA_LOCAL_CONFIG_PATCH = "extra:local:config:patch";

    private HydraCredentialsSource() {
    }
}
