package com.anchorfree.partner.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner client an SDK instance works for: its carrier id and the backend base URLs, the
 * first of which is used.
 */
public class ClientInfo {
    public final String carrierId;
    public final List<String> urls;

    public ClientInfo(Builder builder) {
        carrierId = builder.carrierId;
        // Copied, so later changes to the builder's list do not reach a built client.
        urls = new ArrayList<>(builder.urls);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getBaseUrl() {
        // Throws IndexOutOfBoundsException when the builder was given no url.
        return urls.get(0);
    }

    public static class Builder {
        public String carrierId;
        public final List<String> urls = new ArrayList<>();

        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
