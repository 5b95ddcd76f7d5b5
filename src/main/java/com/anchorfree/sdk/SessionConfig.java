/*
 * Holds the parameters of one VPN start and builds them through Builder. A new Builder draws a
 * fresh random session id, edit() copies a config back into a Builder that keeps that id, and
 * build() copies the Builder's lists and map into the config. Only reason can change after
 * building, through updateReason.
 */
package com.anchorfree.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.connection.core.vpn.SessionPolicies;
import app.connection.test.rules.dns.DnsRule;

/**
 * What one VPN start asks for: why it starts, the transport and its fallbacks, the country, the
 * DNS rules, the per-app policy. Each built config gets its own session id.
 */
public class SessionConfig {
    public String reason;
    public final String sessionId;
    public final String transport;
    public final List<String> transports;
    public final String country;
    public final String privateGroup;
    public final List<DnsRule> dnsRules;
    public final Map<String, String> extras;
    public final boolean keepVpnOnReconnect;
    public final SessionPolicies.AppPolicy appPolicy;

    /**
     * The lists and the map are copied, so later changes to the Builder leave a built config
     * unchanged. The DNS rules and the app policy objects themselves are shared, not copied, and
     * getters such as getExtras hand out the config's own map.
     */
    public SessionConfig(Builder builder) {
        reason = builder.reason;
        sessionId = builder.sessionId;
        transport = builder.transport;
        transports = new ArrayList<>(builder.transports);
        country = builder.country;
        privateGroup = builder.privateGroup;
        dnsRules = new ArrayList<>(builder.dnsRules);
        extras = new HashMap<>(builder.extras);
        keepVpnOnReconnect = builder.keepVpnOnReconnect;
        appPolicy = builder.appPolicy;
    }

    /**
     * Gives a config with a fresh session id, the for-all app policy, keepVpnOnReconnect false,
     * and every other field null or empty.
     */
    public static SessionConfig empty() {
        return new Builder().build();
    }

    public Builder edit() {
        return new Builder(this);
    }

    public String getReason() {
        return reason;
    }

    /**
     * This is the one field that can change after build; the session id and all other fields stay
     * as built.
     */
    public void updateReason(String reason) {
        this.reason = reason;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTransport() {
        return transport;
    }

    public String getCountry() {
        return country;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isKeepVpnOnReconnect() {
        return keepVpnOnReconnect;
    }

    public SessionPolicies.AppPolicy getAppPolicy() {
        return appPolicy;
    }

    public static class Builder {
        public String reason;
        public String sessionId;
        public String transport;
        public final List<String> transports = new ArrayList<>();
        public String country;
        public String privateGroup;
        public final List<DnsRule> dnsRules = new ArrayList<>();
        public final Map<String, String> extras = new HashMap<>();
        public boolean keepVpnOnReconnect;
        /**
         * Unless it is replaced, every built config applies the VPN to all apps.
         */
        public SessionPolicies.AppPolicy appPolicy = SessionPolicies.AppPolicy.forAll();

        public Builder() {
            sessionId = UUID.randomUUID().toString();
        }

        /**
         * Copies every field including sessionId, so edit().country(c).build() gives a config for
         * the same session with only the country changed. Only the no-argument constructor makes a
         * new id.
         */
        public Builder(SessionConfig config) {
            reason = config.reason;
            sessionId = config.sessionId;
            transport = config.transport;
            transports.addAll(config.transports);
            country = config.country;
            privateGroup = config.privateGroup;
            dnsRules.addAll(config.dnsRules);
            extras.putAll(config.extras);
            keepVpnOnReconnect = config.keepVpnOnReconnect;
            appPolicy = config.appPolicy;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(this);
        }
    }
}
