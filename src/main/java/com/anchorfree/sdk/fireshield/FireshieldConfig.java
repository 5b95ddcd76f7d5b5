/*
 * Holds one session's Fireshield settings and builds them through Builder, whose copy constructor
 * lets an existing config be edited. build() copies the Builder's lists, so the config does not
 * follow later Builder changes. The category, rule and alert page objects are shared between them.
 */
package com.anchorfree.sdk.fireshield;

import java.util.ArrayList;
import java.util.List;

/**
 * Fireshield settings of a session: whether it is on, the categorization services it asks, its
 * categories with their rules, and the alert page of blocked sites.
 */
public class FireshieldConfig {
    public final boolean enabled;
    public final List<String> services;
    public final List<FireshieldCategory> categories;
    public final List<FireshieldCategoryRule> categoryRules;
    public final AlertPage alertPage;

    public FireshieldConfig(Builder builder) {
        enabled = builder.enabled;
        services = new ArrayList<>(builder.services);
        categories = new ArrayList<>(builder.categories);
        categoryRules = new ArrayList<>(builder.categoryRules);
        alertPage = builder.alertPage;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getServices() {
        return services;
    }

    public List<FireshieldCategory> getCategories() {
        return categories;
    }

    public List<FireshieldCategoryRule> getCategoryRules() {
        return categoryRules;
    }

    public AlertPage getAlertPage() {
        return alertPage;
    }

    public static class Builder {
        /**
         * A new Builder starts disabled, with no services, categories or rules, and a null alert
         * page.
         */
        private boolean enabled;
        private final List<String> services = new ArrayList<>();
        private final List<FireshieldCategory> categories = new ArrayList<>();
        private final List<FireshieldCategoryRule> categoryRules = new ArrayList<>();
        private AlertPage alertPage;

        public Builder() {
        }

        /**
         * Takes all settings of config, so new Builder(config).enabled(false).build() gives the
         * same config switched off.
         */
        public Builder(FireshieldConfig config) {
            enabled = config.enabled;
            services.addAll(config.services);
            categories.addAll(config.categories);
            categoryRules.addAll(config.categoryRules);
            alertPage = config.alertPage;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder addService(String service) {
            services.add(service);
            return this;
        }

        /**
         * Lets a copied Builder drop the services it took from the old config before adding new
         * ones.
         */
        public Builder clearServices() {
            services.clear();
            return this;
        }

        /**
         * Appends without checking names, so two categories may share one name; replaceCategory
         * keeps each name once.
         */
        public Builder addCategory(FireshieldCategory category) {
            categories.add(category);
            return this;
        }

        /**
         * Puts the category in place of the one of the same name, or adds it where there is none.
         */
        public Builder replaceCategory(FireshieldCategory category) {
            // Matches by name only, and the first match wins. With categories [ads: block_dns,
            // social: bypass], replacing with social: proxy_peer sets index 1 and keeps the list
            // length at two. Replacing with news: bypass finds no match and appends it as the
            // third.
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getCategory().equals(category.getCategory())) {
                    categories.set(i, category);
                    return this;
                }
            }
            categories.add(category);
            return this;
        }

        public Builder addCategoryRule(FireshieldCategoryRule rule) {
            categoryRules.add(rule);
            return this;
        }

        public Builder alertPage(AlertPage alertPage) {
            this.alertPage = alertPage;
            return this;
        }

        public FireshieldConfig build() {
            return new FireshieldConfig(this);
        }
    }
}
