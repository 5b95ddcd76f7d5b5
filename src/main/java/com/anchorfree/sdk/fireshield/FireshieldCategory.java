package com.anchorfree.sdk.fireshield;

/**
 * A Fireshield category and what the tunnel does with its traffic (its type, e.g. "proxy_peer",
 * "bypass", "block_dns").
 */
public class FireshieldCategory {
    public final String category;
    public final String type;

    public FireshieldCategory(String category, String type) {
        this.category = category;
        this.type = type;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }

    public static final class Builder {
        /**
         * Private: categories come only from the static factories.
         */
        private Builder() {
        }

        /**
         * A category whose traffic goes through the peer.
         */
        public static FireshieldCategory proxy(String category) {
            // "proxy_peer" is the type that sends the category's traffic through the peer.
            return new FireshieldCategory(category, "proxy_peer");
        }

        /**
         * The type is passed through unchecked; any string is accepted.
         */
        public static FireshieldCategory custom(String category, String type) {
            return new FireshieldCategory(category, type);
        }
    }
}
