package com.anchorfree.sdk.fireshield;

/**
 * The page Fireshield shows in place of a blocked site: its domain and path.
 */
public class AlertPage {
    public final String domain;
    public final String path;

    public AlertPage(String domain, String path) {
        this.domain = domain;
        this.path = path;
    }

    /**
     * Same as the constructor; both keep the values as given, without checks.
     */
    public static AlertPage create(String domain, String path) {
        return new AlertPage(domain, path);
    }

    public String getDomain() {
        return domain;
    }

    public String getPath() {
        return path;
    }
}
