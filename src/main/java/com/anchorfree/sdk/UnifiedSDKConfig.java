package com.anchorfree.sdk;

/**
 * The SDK settings stored with a client; no setting is chosen by the app yet.
 */
public class UnifiedSDKConfig {
    /**
     * The builder carries nothing, so every built config is alike.
     */
    public UnifiedSDKConfig(Builder builder) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
    }
}
